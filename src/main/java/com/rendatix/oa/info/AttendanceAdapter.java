/*
 * Shows a paged list of attendance records, one row per record, with a single footer row after
 * them. Callers push each loaded page through setDatas, which swaps the list and the page counters
 * together and refreshes the view. getItemCount and getItemViewType put the footer at the last
 * position, and onBindViewHolder fills either a record row or the footer. The footer shows a
 * no-data message, a finished message, or a loading message with a spinner, chosen from the list
 * size and the two page counters.
 */
package com.rendatix.oa.info;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.bean.AttendanceEntity;

import java.util.ArrayList;
import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    /**
     * Starts as an empty list, so a fresh adapter shows only the footer; setDatas stores the
     * caller's list itself, not a copy.
     */
    public List<AttendanceEntity> mDatas = new ArrayList<>();
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * The page counters are only compared with each other in the footer; equal values mean the
     * last page is loaded.
     */
    private int currentPage = 0;
    private int totalPage = 0;


    public AttendanceAdapter(Context context){
        mContext = context;
    }


    /**
     * Replaces the records and page state in one step, then calls notifyDataSetChanged so every
     * row, including the footer, is rebound; a null list leaves only the footer, which then shows
     * the no-data message.
     */
    public void setDatas(List<AttendanceEntity> datas, int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants, but getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_ITEM){
            holder = new AttendanceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_attendance, parent , false));
        } else if(viewType == TYPE_FOOTER){
            holder = new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footerview , parent, false));
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Record rows exist only when the list is non-null, because with a null list the single
        // position is the footer. The late and early counts are joined with an empty string so
        // setText gets text and does not read the number as a string resource id.
        if(holder instanceof AttendanceViewHolder){
            ((AttendanceViewHolder)holder).tv_date.setText(mDatas.get(position).getResultDate());
            ((AttendanceViewHolder)holder).tv_time_1.setText(mDatas.get(position).getResult2AdjustInTime());
            ((AttendanceViewHolder)holder).tv_time_2.setText(mDatas.get(position).getResult2AdjustOutTime());
            ((AttendanceViewHolder)holder).tv_time_3.setText(mDatas.get(position).getResult4AdjustInTime());
            ((AttendanceViewHolder)holder).tv_time_4.setText(mDatas.get(position).getResult4AdjustOutTime());
            ((AttendanceViewHolder)holder).tv_time_5.setText(mDatas.get(position).getResult6AdjustInTime());
            ((AttendanceViewHolder)holder).tv_time_6.setText(mDatas.get(position).getResult6AdjustOutTime());
            ((AttendanceViewHolder)holder).resultHolidayType.setText(mDatas.get(position).getResultCEvent() + mDatas.get(position).getResultEEvent());
            ((AttendanceViewHolder)holder).resultTotalLater.setText(mDatas.get(position).getResultTotalLater()+"");
            ((AttendanceViewHolder)holder).resultTotalEarly.setText(mDatas.get(position).getResultTotalEarly()+"");
            // Both branches set visibility because a recycled holder still carries the previous
            // record's state; an empty or null remark hides the whole remark row.
            if(TextUtils.isEmpty(mDatas.get(position).getResultRemark())){
                ((AttendanceViewHolder)holder).ll_remark.setVisibility(View.GONE);
            } else {
                ((AttendanceViewHolder)holder).ll_remark.setVisibility(View.VISIBLE);
                ((AttendanceViewHolder)holder).resultRemark.setText(mDatas.get(position).getResultRemark());
            }
        } else if(holder instanceof FooterViewHolder){
            // Checked first, so an empty page shows the no-data message even when the counters
            // match, e.g. size 0 with currentPage 1 and totalPage 1.
            if(mDatas == null || mDatas.size() == 0) {
                ((FooterViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).foottext.setText(R.string.no_data);
                ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
            } else if(currentPage == totalPage){
                ((FooterViewHolder)holder).itemView.setVisibility(View.GONE);
                ((FooterViewHolder) holder).foottext.setText("已加载完成…");
                ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
            } else {
                ((FooterViewHolder)holder).itemView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).foottext.setText("正在加载中…");
                ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer: a null list gives 1, and a list of 5 records gives 6
        // with the footer at position 5.
        return mDatas == null ? 1 :mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with 6 items, position 5 gives 5 + 1 == 6.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    class AttendanceViewHolder extends RecyclerView.ViewHolder{


        TextView tv_date,tv_time_1,tv_time_2,tv_time_3,tv_time_4,tv_time_5,tv_time_6,resultHolidayType,resultTotalLater,resultTotalEarly,resultRemark;
        LinearLayout ll_remark;
        public AttendanceViewHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_time_1 = (TextView) itemView.findViewById(R.id.tv_time_1);
            tv_time_2 = (TextView) itemView.findViewById(R.id.tv_time_2);
            tv_time_3 = (TextView) itemView.findViewById(R.id.tv_time_3);
            tv_time_4 = (TextView) itemView.findViewById(R.id.tv_time_4);
            tv_time_5 = (TextView) itemView.findViewById(R.id.tv_time_5);
            tv_time_6 = (TextView) itemView.findViewById(R.id.tv_time_6);
            resultHolidayType = (TextView) itemView.findViewById(R.id.resultHolidayType);
            resultTotalLater = (TextView) itemView.findViewById(R.id.resultTotalLater);
            resultTotalEarly = (TextView) itemView.findViewById(R.id.resultTotalEarly);
            resultRemark = (TextView) itemView.findViewById(R.id.resultRemark);
            ll_remark = (LinearLayout) itemView.findViewById(R.id.ll_remark);

        }
    }

    /**
     * Holds the footer's message text and progress spinner, looked up once from the footerview
     * layout.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder{

        TextView  foottext;
        ContentLoadingProgressBar progressBar;

        public FooterViewHolder(View view) {
            super(view);
            foottext = (TextView) itemView.findViewById(R.id.foot_text);
            progressBar = (ContentLoadingProgressBar) itemView.findViewById(R.id.foot_progress);
        }
    }

}
