/*
 * Frame stacking a vertical RecyclerView with a letter bar along its right edge. setAdapter wraps
 * the given adapter in a SectionedRecyclerAdapter that adds the header and title rows. Picking a
 * letter looks up the section with that title in the wrapper and scrolls the list to its title
 * row.
 */
package com.rendatix.oa.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 带字母索引的列表：数据按分组显示，上面有一个表头，右侧的字母条跳到该字母的分组（#对应其他分组“_”）
 */
public class IndexableRecycleView extends FrameLayout {
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private SectionedRecyclerAdapter mSectionedAdapter;

    public IndexableRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LetterBar letterBar = new LetterBar(context, null);
        // The letter bar is 24 dp wide, converted to pixels for the current screen density.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(letterBar, new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        letterBar.setOnLetterSelectListener(new LetterBar.OnLetterSelectListener() {
            @Override
            public void onLetterSelect(int index, String letter, boolean fromMoveSelection) {
                // Letters picked before setAdapter are ignored.
                if (mSectionedAdapter == null) return;
                String title = "#".equals(letter) ? "_" : letter;
                for (SectionedRecyclerAdapter.Section section : mSectionedAdapter.getSections()) {
                    // Titles are CharSequences, hence contentEquals. If several sections share a
                    // title, the last scroll wins.
                    if (title.contentEquals(section.title)) {
                        // Adding one skips the header row at adapter position 0, which brings the
                        // title row to the top.
                        mLayoutManager.scrollToPositionWithOffset(section.sectionedPosition + 1, 0);
                    }
                }
            }
        });
    }

    /**
     * adapter须提供分组（SectionedRecyclerDelegate），header为列表的表头
     */
    public void setAdapter(RecyclerView.Adapter adapter, View header) {
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The adapter must also implement SectionedRecyclerDelegate, otherwise this cast throws
        // ClassCastException.
        mSectionedAdapter = new SectionedRecyclerAdapter(adapter, header, (SectionedRecyclerAdapter.SectionedRecyclerDelegate) adapter);
        mRecyclerView.setAdapter(mSectionedAdapter);
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 列表未到顶时下拉刷新不触发
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // Reports the inner list's scroll state, since this frame itself never scrolls.
        return mRecyclerView.canScrollVertically(direction);
    }
}
