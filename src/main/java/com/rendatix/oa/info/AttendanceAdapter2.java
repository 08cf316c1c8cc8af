/*
 * Lays out one month of attendance as a grid of day cells, with blank cells first so that day 1
 * falls under its weekday. setDatas takes the records and a calendar for the month, indexes the
 * records by day string in a map, and refreshes the view. getItemCount derives the cell count from
 * that calendar's weekday and month length. onBindViewHolder turns each position back into a day
 * string to look up in the map, and the holder's click handler does the same mapping to pass the
 * matching record, or null, to the listener.
 */
package com.rendatix.oa.info;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.bean.AttendanceEntity;
import com.rendatix.oa.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public List<AttendanceEntity> mDatas = new ArrayList<>();
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private int currentPage = 0;
    private int totalPage = 0;
    /**
     * Its weekday sets the number of leading blanks and its month's length sets the number of day
     * cells, so the grid lines up only when it points at the first day of the month.
     */
    private Calendar mStartData;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Keys come from TimeUtil.yyMMddTodd, while bind and click build keys like "1" to "31" from
     * positions, so a record is found only if the helper yields that same form; two records on one
     * day keep only the later one.
     */
    private Map<String, AttendanceEntity> map;


    public AttendanceAdapter2(Context context) {
        mContext = context;
        mStartData = Calendar.getInstance();
        map = new HashMap<>();
    }


    /**
     * dateTime replaces the grid's month, and the map is rebuilt before notifyDataSetChanged so
     * every rebound cell sees the new records; a null list leaves the map empty and all day cells
     * grey.
     */
    public void setDatas(List<AttendanceEntity> datas, int currentPage, int totalPage, Calendar dateTime) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        this.mDatas = datas;
        this.mStartData = dateTime;
        map.clear();
        if(datas != null) {
            for (AttendanceEntity attendanceEntity : datas) {
                map.put(TimeUtil.yyMMddTodd(attendanceEntity.getResultDate()), attendanceEntity);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is ignored: every cell, including the last one that getItemViewType marks
        // as a footer, uses the day layout.
        holder = new AttendanceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_attendance2, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AttendanceViewHolder) {


            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so value - 1 is the
            // blank count; a month starting on Wednesday (4) has blanks at positions 0 to 2.
            // Blanks are cleared and made unclickable because holders are recycled.
            if (position < mStartData.get(Calendar.DAY_OF_WEEK) - 1) {
                ((AttendanceViewHolder) holder).tv_date.setText("");
                ((AttendanceViewHolder) holder).itemView.setClickable(false);
                ((AttendanceViewHolder) holder).itemView.setBackgroundResource(R.color.windowBackground);
                ((AttendanceViewHolder) holder).iv_corner.setVisibility(View.GONE);

            } else {
                ((AttendanceViewHolder) holder).itemView.setClickable(true);
                // Position to day number: with 3 blanks, position 3 gives "1" and position 32
                // gives "30".
                String key = (position - (mStartData.get(Calendar.DAY_OF_WEEK) - 1) + 1) + "";
                ((AttendanceViewHolder) holder).tv_date.setText(key);
                AttendanceEntity data = map.get(key);
                // A day with a record gets dark text and the selectable background; the corner
                // mark stays hidden only when both counts are zero and resultIsNormal is "Y", so a
                // null flag shows it. Days without a record stay clickable with grey text, so the
                // listener can receive null.
                if (data != null) {
                    ((AttendanceViewHolder) holder).tv_date.setTextColor(ContextCompat.getColor(mContext, R.color.black_deep));
                    ((AttendanceViewHolder) holder).tv_date.setText(key);
                    //resultTotalEarly resultTotalLater早晚退
                    // Y:正常
                    if (data.getResultTotalEarly() == 0 && data.getResultTotalLater() == 0 && "Y".equals(data.resultIsNormal)) {
                        ((AttendanceViewHolder) holder).iv_corner.setVisibility(View.GONE);
                    } else {
                        ((AttendanceViewHolder) holder).iv_corner.setVisibility(View.VISIBLE);

                    }
                    ((AttendanceViewHolder) holder).itemView.setBackgroundResource(R.drawable.selector_line_textview);
                } else {
                    ((AttendanceViewHolder) holder).tv_date.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                    ((AttendanceViewHolder) holder).iv_corner.setVisibility(View.GONE);
                    ((AttendanceViewHolder) holder).tv_date.setText(key);
                    ((AttendanceViewHolder) holder).itemView.setBackgroundResource(R.color.windowBackground);
                }
            }
        }
    }


    /**
     * Example: a 30-day month starting on Wednesday gives 4 + 30 - 1 = 33 cells.
     */
    @Override
    public int getItemCount() {
        // blank cells before the first weekday plus the days of the month
        return (mStartData.get(Calendar.DAY_OF_WEEK) + mStartData.getActualMaximum(Calendar.DATE)) - 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    class AttendanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_date;
        ImageView iv_corner;

        public AttendanceViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            iv_corner = (ImageView) itemView.findViewById(R.id.iv_corner);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickLitener != null) {
                // Uses the same position-to-day formula as binding, so the listener gets the
                // tapped day's record, or null when that day has none.
                mOnItemClickLitener.onItemClick(v, map.get((getAdapterPosition() - (mStartData.get(Calendar.DAY_OF_WEEK) - 1) + 1) + ""));
            }
        }

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, AttendanceEntity data);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
