/*
 * Shows a paged contact list in a RecyclerView and reports row taps to one listener. setmDatas
 * replaces the whole list together with the page counters, and onBindViewHolder reads those
 * counters to decide what the footer shows. The footer always takes the position just past the
 * last row, so the item count is one more than the list size.
 */
package com.rendatix.oa.message;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.bean.OAContactEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The OA address book's rows (name, job, departments, mobile) and a footer row after them that
 * says 暂无数据, 正在加载中… or nothing once the last page is in.
 */
public class OAContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context mContext;
    /**
     * Starts empty, so only the footer is shown before the first load.
     */
    private List<OAContactEntity> mDatas = new ArrayList<>();
    private int currentPage;
    private int totalPage;
    private OnItemClickLitener mOnItemClickLitener;

    public OAContactAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to it show up on
     * the next bind. currentPage and totalPage affect only the footer.
     */
    public void setmDatas(List<OAContactEntity> datas, int currentPage, int totalPage) {
        mDatas = datas;
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 rows, positions 0 to 2 are items and position 3 is the footer; with no rows,
        // position 0 is the footer.
        return position == mDatas.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(viewType == TYPE_ITEM ? R.layout.item_oa_contact : R.layout.footerview, parent, false);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        if (viewType == TYPE_ITEM) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it stays
                    // correct after the list changes; RecyclerView.NO_POSITION (-1) can arrive
                    // while an update is pending.
                    if (mOnItemClickLitener != null) mOnItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false when there is no listener leaves the long press unconsumed.
                    if (mOnItemClickLitener == null) return false;
                    mOnItemClickLitener.onItemLongClick(v, holder.getAdapterPosition());
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_ITEM) {
            OAContactEntity entity = mDatas.get(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(entity.getTxl_EmpName());
            ((TextView) view.findViewById(R.id.tv_job)).setText(entity.getTxl_JobName());
            ((TextView) view.findViewById(R.id.tv_department)).setText(entity.getTxl_DptNameA() + " " + entity.getTxl_DptNameB());
            ((TextView) view.findViewById(R.id.tv_phone)).setText(entity.getTxl_MobilePhone());
        } else {
            // Example: with rows present, page 2 of 5 shows the spinner and the loading text, and
            // page 5 of 5 hides the footer. With no rows, the no-data text shows without a
            // spinner, whatever the page counters are.
            boolean loading = !mDatas.isEmpty() && currentPage < totalPage;
            view.setVisibility(mDatas.isEmpty() || loading ? View.VISIBLE : View.GONE);
            ((TextView) view.findViewById(R.id.foot_text)).setText(loading ? "正在加载中…" : mContext.getString(R.string.no_data));
            ((ContentLoadingProgressBar) view.findViewById(R.id.foot_progress)).setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
