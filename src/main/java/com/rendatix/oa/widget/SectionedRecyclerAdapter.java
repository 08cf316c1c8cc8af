/*
 * Wraps a base adapter, inserts a header at position 0 and one title row per section, and
 * translates every outer position to a base position before delegating. Sections come from the
 * delegate and get their sectionedPosition in readSections. They are re-read whenever the base
 * adapter reports onChanged, and IndexableRecycleView reads getSections to scroll to a letter.
 */
package com.rendatix.oa.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatix.oa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 给列表加上一个表头和各分组的标题行：位置0是表头，第i组的标题在其第一项之前，
 * 去掉表头后的位置为 sectionedPosition = firstPosition + i。列表数据变化时重新读取分组
 */
public class SectionedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Base view types must differ from -1 and -2, or base rows would be taken for the header or
     * for titles.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_SECTION = -2;

    private final RecyclerView.Adapter mBaseAdapter;
    private final View mHeader;
    private final SectionedRecyclerDelegate mDelegate;
    private List<Section> mSections = new ArrayList<>();

    public static class Section {
        int firstPosition;
        public int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    public interface SectionedRecyclerDelegate {
        List<Section> getSections();
    }

    public SectionedRecyclerAdapter(RecyclerView.Adapter baseAdapter, View header, SectionedRecyclerDelegate delegate) {
        mBaseAdapter = baseAdapter;
        mHeader = header;
        mDelegate = delegate;
        readSections();
        // On a base onChanged, the sections are re-read before the outer list is told to redraw.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                readSections();
                notifyDataSetChanged();
            }
        });
    }

    private void readSections() {
        // The delegate's Section objects are stored and updated in place, and the list must be
        // ordered by firstPosition.
        mSections = mDelegate.getSections();
        for (int i = 0; i < mSections.size(); i++) {
            // Each earlier title shifts later rows by one: firstPositions 0 and 3 give
            // sectionedPositions 0 and 4.
            mSections.get(i).sectionedPosition = mSections.get(i).firstPosition + i;
        }
    }

    public List<Section> getSections() {
        return mSections;
    }

    /**
     * 列表中的位置对应的数据位置，表头和标题行为-1
     */
    public int positionToBase(int position) {
        // Drops the header. With sections at sectioned positions 0 and 4, position 6 gives
        // sectioned 5; both sections lie before it, so offset is 2 and the base position is 3.
        // Position 5 gives sectioned 4, which is a title, so -1.
        int sectioned = position - 1;
        if (sectioned < 0) {
            return -1;
        }
        int offset = 0;
        for (Section section : mSections) {
            if (section.sectionedPosition == sectioned) {
                return -1;
            }
            // Relies on ascending order to stop at the first later section.
            if (section.sectionedPosition > sectioned) {
                break;
            }
            offset++;
        }
        return sectioned - offset;
    }

    private Section sectionAt(int position) {
        for (Section section : mSections) {
            // Title rows sit one past their sectionedPosition because of the header.
            if (section.sectionedPosition + 1 == position) {
                return section;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return sectionAt(position) != null ? TYPE_SECTION : mBaseAdapter.getItemViewType(positionToBase(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(mHeader) {
            };
        }
        if (viewType == TYPE_SECTION) {
            Context context = parent.getContext();
            TextView title = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            title.setPadding(padding * 4, padding, padding, padding);
            title.setBackgroundColor(context.getResources().getColor(R.color.windowBackground));
            title.setTextColor(context.getResources().getColor(R.color.text_grey));
            title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(title) {
            };
        }
        return mBaseAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_SECTION) {
            ((TextView) holder.itemView).setText(sectionAt(position).title);
        } else if (viewType != TYPE_HEADER) {
            // Base holders are bound with the data position, not the outer one.
            mBaseAdapter.onBindViewHolder(holder, positionToBase(position));
        }
    }

    @Override
    public int getItemCount() {
        // One header, one row per title, plus every base item.
        return 1 + mSections.size() + mBaseAdapter.getItemCount();
    }
}
