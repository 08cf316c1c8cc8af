/*
 * Lays out one month as a grid of day cells, showing a money amount for each day that has an
 * expense summary. setDatas takes the entries and a calendar for the month, indexes the entries by
 * day string in a map, and refreshes the view. getItemCount adds leading blanks for the first
 * weekday to the month's length. onBindViewHolder turns each position back into a day string for
 * the map lookup, and the holder's click handler does the same to pass the matching entry to the
 * registered listener.
 */
package com.rendatix.oa.info;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.bean.ExpenseByMonthEntity;
import com.rendatix.oa.util.TimeUtil;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpenseAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public List<ExpenseByMonthEntity> mDatas = new ArrayList<>();
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private int currentPage = 0;
    private int totalPage = 0;
    private Calendar mStartData;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Keys come from TimeUtil.yyMMddTodd on each entry's date, while lookups build "1" to "31"
     * from positions, so an entry shows only if the helper yields that form; a repeated day keeps
     * the later entry.
     */
    private  Map<String, ExpenseByMonthEntity> map;


    public ExpenseAdapter2(Context context) {
        mContext = context;
        mStartData = Calendar.getInstance();
        map = new HashMap<>();
    }


    /**
     * The map is rebuilt from scratch before the refresh, so no day keeps an entry from the
     * previous month; a null list leaves every day empty.
     */
    public void setDatas(List<ExpenseByMonthEntity> datas, int currentPage, int totalPage, Calendar dateTime) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        this.mDatas = datas;
        this.mStartData = dateTime;
        map.clear();
        if(datas != null) {
            for (ExpenseByMonthEntity expenseByMonthEntity : datas) {
                map.put(TimeUtil.yyMMddTodd(expenseByMonthEntity.getXFPosDate()), expenseByMonthEntity);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // All cells use the day layout, whatever getItemViewType returns.
        holder = new AttendanceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_expense2, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AttendanceViewHolder) {
            // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so a month starting on Friday
            // (6) has blanks at positions 0 to 4; they are cleared and made unclickable because
            // holders are recycled.
            if (position < mStartData.get(Calendar.DAY_OF_WEEK) - 1) {
                ((AttendanceViewHolder) holder).tv_date.setText("");
                ((AttendanceViewHolder) holder).tv_bottom.setText("");
                ((AttendanceViewHolder) holder).itemView.setClickable(false);
                ((AttendanceViewHolder) holder).itemView.setBackgroundResource(R.color.windowBackground);
            } else {
                // With 5 blanks, position 5 gives "1" and position 10 gives "6".
                String key = (position - (mStartData.get(Calendar.DAY_OF_WEEK) - 1) + 1)+"";
                ((AttendanceViewHolder) holder).tv_date.setText(key);
                ExpenseByMonthEntity data = map.get(key);
                // Only days with an entry are clickable and show dark text and the amount with a ¥
                // prefix; empty days get grey text, an empty bottom line and no clicks, so the
                // click handler only runs for days with data.
                if (data != null) {
                    ((AttendanceViewHolder) holder).itemView.setClickable(true);
                    ((AttendanceViewHolder) holder).tv_date.setTextColor(ContextCompat.getColor(mContext , R.color.black_deep));
                    ((AttendanceViewHolder) holder).tv_date.setText(key);
                    ((AttendanceViewHolder) holder).tv_bottom.setText("¥"+data.getMoney());
                    ((AttendanceViewHolder) holder).itemView.setBackgroundResource(R.drawable.selector_line_textview);
                }else {
                    ((AttendanceViewHolder) holder).itemView.setClickable(false);
                    ((AttendanceViewHolder) holder).tv_date.setTextColor(ContextCompat.getColor(mContext , R.color.text_grey));
                    ((AttendanceViewHolder) holder).tv_date.setText(key);
                    ((AttendanceViewHolder) holder).tv_bottom.setText("");
                    ((AttendanceViewHolder) holder).itemView.setBackgroundResource(R.color.windowBackground);
                }
            }
        }
    }


    /**
     * Example: a 31-day month starting on Friday gives 6 + 31 - 1 = 36 cells.
     */
    @Override
    public int getItemCount() {
        // blank cells before the first weekday plus the days of the month
        return (mStartData.get(Calendar.DAY_OF_WEEK) + mStartData.getActualMaximum(Calendar.DATE))-1 ;
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    class AttendanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tv_date, tv_bottom ;

        public AttendanceViewHolder(View itemView) {
            super(itemView);
            // Each new cell is passed to SkinManager so the active skin is applied to it.
            SkinManager.getInstance().injectSkin(itemView);
            itemView.setOnClickListener(this);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_bottom = (TextView) itemView.findViewById(R.id.tv_bottom);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickLitener != null) {
                // Uses the same position-to-day formula as binding, so the entry passed is the one
                // shown in the tapped cell.
                mOnItemClickLitener.onItemClick(v, map.get((getAdapterPosition() - (mStartData.get(Calendar.DAY_OF_WEEK) - 1) + 1)+""));
            }
        }

    }

    public interface OnItemClickLitener{
        void onItemClick(View view, ExpenseByMonthEntity data);
        void onItemLongClick(View view,int position);
    }

    /**
     * The listener is read on every click, so it can be set or replaced at any time; passing null
     * turns clicks off.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
