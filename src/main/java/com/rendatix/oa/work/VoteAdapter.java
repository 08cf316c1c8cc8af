/*
 * Shows a paged list of votes in a RecyclerView, each row with the vote name and its end date and
 * time, followed by one footer row for the loading state. setDatas stores the list and page
 * numbers and rebinds everything. getItemCount always adds one slot, getItemViewType makes the
 * last slot the footer, and onBindViewHolder fills either a vote row or the footer.
 */
package com.rendatix.oa.work;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.bean.VoteEntity;
import com.rendatix.oa.util.TimeUtil;

import java.util.List;

public class VoteAdapter extends RecyclerView.Adapter {

    private static final int TYPE_ITEM = 0;     // 普通Item View
    private static final int TYPE_FOOTER = 1;   // 底部FootView
    private int currentPage=0;
    private int totalPage=0;
    /**
     * Null until the first setDatas call; getItemCount and the footer branch both treat null as an
     * empty list, so only the footer is shown.
     */
    private List<VoteEntity> mDatas;
    private Context mContext;

    public VoteAdapter(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * Keeps the caller's list itself and rebinds every row so the footer follows the new page
     * numbers.
     */
    public void setDatas(List<VoteEntity> datas,int currentPage,int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        mDatas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new VoteViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vote, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footerview, parent, false));
        }
        // getItemViewType yields only the two types above, so this return is not reached.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;    // 最后一个item设置为footerView
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VoteViewHolder) {
            // Reached only for positions below the data size, since the last position is always
            // the footer.
            VoteEntity voteEntity = mDatas.get(position);
            ((VoteViewHolder) holder).theme.setText(voteEntity.getVoteName());
            ((VoteViewHolder) holder).startDate.setText(TimeUtil.longToDateStr(voteEntity.getEndTime()));
            ((VoteViewHolder) holder).endDate.setText(TimeUtil.longToHM(voteEntity.getEndTime()));
        } else if (holder instanceof FooterViewHolder) {
            // Each branch sets visibility, text and progress bar together because the footer
            // holder is recycled. No data shows "暂无数据", equal page numbers hide the footer, and
            // otherwise the loading text and progress bar are shown.
            if (mDatas == null || mDatas.size() == 0) {
                holder.itemView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).foottext.setText("暂无数据");
                ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
            }else if (currentPage == totalPage) {
                holder.itemView.setVisibility(View.GONE);
                ((FooterViewHolder) holder).foottext.setText("已加载完成…");
                ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).foottext.setText("正在加载中…");
                ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One footer slot on top of the data: 0 votes give 1, 5 votes give 6.
        return mDatas == null ? 1 : mDatas.size() + 1;
    }

    class VoteViewHolder extends RecyclerView.ViewHolder {
        private TextView theme;
        private TextView startDate;
        private TextView endDate;

        public VoteViewHolder(View itemView) {
            super(itemView);
            theme = (TextView) itemView.findViewById(R.id.tv_theme);
            startDate = (TextView) itemView.findViewById(R.id.tv_start_date);
            endDate = (TextView) itemView.findViewById(R.id.tv_end_date);
        }
    }


    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView foottext;
        ContentLoadingProgressBar progressBar;

        public FooterViewHolder(View view) {
            super(view);
            foottext = (TextView) itemView.findViewById(R.id.foot_text);
            progressBar = (ContentLoadingProgressBar) itemView.findViewById(R.id.foot_progress);
        }
    }
}
