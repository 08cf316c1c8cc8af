/*
 * Displays performance records in a RecyclerView with one extra footer row always appended after
 * them. getItemCount adds one to the record count, getItemViewType tags the last position as the
 * footer, onCreateViewHolder inflates the matching layout, and onBindViewHolder either copies one
 * record's fields into its text views or sets up the footer. The footer is shown only when there
 * are no records, as a no-data message with the progress bar hidden; otherwise it is collapsed.
 * setDatas swaps the whole list and rebinds every row.
 */
package com.rendatix.oa.info;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.bean.PerformanceEntity;

import java.util.ArrayList;
import java.util.List;

public class PerformanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and returned as-is by getDatas, so code that edits this list from outside must call a
     * notify method itself for rows to refresh; it may also be set to null, which getItemCount
     * treats as an empty list.
     */
    public List<PerformanceEntity> mDatas = new ArrayList<>();//list集合数据
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    public Context mContext;

    public PerformanceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<PerformanceEntity> getDatas() {
        return mDatas;
    }

    public void setDatas(List<PerformanceEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TYPE_ITEM == viewType) {
            return new PerformanceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_performance, parent, false));

        } else if (TYPE_FOOTER == viewType) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footerview,parent,false));
        }
        return null;
    }

    /**
     * Item positions always run from 0 to size minus one, because the last position belongs to the
     * footer, so the get calls below stay in range.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PerformanceViewHolder) {


            ((PerformanceViewHolder) holder).mDate.setText(mDatas.get(position).getMonthDate());
            ((PerformanceViewHolder) holder).mName.setText(mDatas.get(position).getUserName());
            ((PerformanceViewHolder) holder).mAssessClass.setText(mDatas.get(position).getAssessClass());
            ((PerformanceViewHolder) holder).mQuotiety.setText(mDatas.get(position).getQuotiety());
            ((PerformanceViewHolder) holder).mRemark.setText(mDatas.get(position).getRemark());
            ((PerformanceViewHolder) holder).mComment.setText(mDatas.get(position).getComment());
            ((PerformanceViewHolder) holder).mSuperiorSign.setText(mDatas.get(position).getSuperiorSign());
            ((PerformanceViewHolder) holder).mScore.setText(mDatas.get(position).getScore());

        }  else if (holder instanceof FooterViewHolder) {
            // A null list still counts as one row, the footer at position 0, so it lands here and
            // shows the empty-state message.
            if (mDatas == null || mDatas.size() == 0 ){
                holder.itemView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).foottext.setText(R.string.no_data);
                ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
            }else {
                // GONE rather than INVISIBLE, so the footer takes no space below a non-empty list.
                holder.itemView.setVisibility(View.GONE);
            }

        }
    }

    //在这里进行判断，如果我们的position+1 等于 getItemCount() 的长度，就显示footerView
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            // Example: with 3 records getItemCount is 4, so positions 0 to 2 are records and
            // position 3 becomes the footer.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 1;
        }
        return mDatas.size() + 1;
    }

    class PerformanceViewHolder extends RecyclerView.ViewHolder {

        TextView mDate;
        TextView mName;
        TextView mAssessClass;
        TextView mQuotiety;
        TextView mRemark;
        TextView mComment;
        TextView mSuperiorSign;
        TextView mScore;

        public PerformanceViewHolder(View itemView) {
            super(itemView);

            mDate = (TextView) itemView.findViewById(R.id.tv_date);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mAssessClass = (TextView) itemView.findViewById(R.id.tv_assessClass);
            mQuotiety = (TextView) itemView.findViewById(R.id.tv_quotiety);
            mRemark = (TextView) itemView.findViewById(R.id.tv_remark);
            mComment = (TextView) itemView.findViewById(R.id.tv_comment);
            mSuperiorSign = (TextView) itemView.findViewById(R.id.tv_superiorSign);
            mScore = (TextView) itemView.findViewById(R.id.tv_score);

        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        /**
         * These initializers run after super(view) has set itemView, so the lookups search the
         * inflated footer layout.
         */
        TextView foottext = (TextView) itemView.findViewById(R.id.foot_text);
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar)itemView.findViewById(R.id.foot_progress);

        public FooterViewHolder(View view) {
            super(view);
        }
    }
}
