/*
 * Shows expense records grouped by calendar day, one card per day with an inner row for each
 * expense, and a paging footer at the end. setDatas stores the list and calls sortDatas, which
 * puts each record into a bucket keyed by the text before the first space of its time string,
 * keeping insertion order. getItemCount and onBindViewHolder then read the groups by position from
 * that map. The footer shows a no-data, finished or loading state, chosen from the group count and
 * the page counters.
 */
package com.rendatix.oa.info;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.bean.ExpenseEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    /**
     * Has no initial list, so sortDatas must not run before setDatas has supplied a non-null one.
     */
    public List<ExpenseEntity> mDatas;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private int currentPage = 0;
    private int totalPage = 0;
    /**
     * Insertion-ordered, so groups follow the first appearance of each date in mDatas: times "D1
     * 08:00", "D2 09:00", "D1 12:00" give D1 with two rows, then D2 with one.
     */
    private LinkedHashMap<String, List<ExpenseEntity>> map;

    public ExpenseAdapter(Context context) {
        this.mContext = context;
        map = new LinkedHashMap<>();
    }

    public void sortDatas() {
        map.clear();
        for (ExpenseEntity entity : mDatas){
            // The date key is everything before the first space; a time with no space uses the
            // whole string.
            String date = entity.getTime().split(" ")[0];
            if (map.containsKey(date)){
                map.get(date).add(entity);
            } else {
                map.put(date , new ArrayList<ExpenseEntity>());
                map.get(date).add(entity);
            }
        }
    }

    /**
     * The grouping is rebuilt before the refresh, so the item count reflects days, not records.
     */
    public void setDatas(List<ExpenseEntity> datas, int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        this.mDatas = datas;
        sortDatas();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            holder = new ExpenseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_expense, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            holder = new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footerview, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ExpenseViewHolder) {
            // Position n picks the nth key in insertion order, copying the key set to an array on
            // each bind; every group has at least one entry because sortDatas adds one when it
            // creates the group. Old inner rows are removed first because a recycled card still
            // holds the previous day's rows.
            List<ExpenseEntity> entities = map.get(map.keySet().toArray()[position]);
            ((ExpenseViewHolder) holder).container.removeAllViews();
            ((ExpenseViewHolder) holder).date.setText(entities.get(0).getTime().split(" ")[0]);

            // Each expense gets a row inflated without a parent, showing the part of its time
            // after the first space, so that time must contain a space, plus the spent amount,
            // balance and contractor.
            for (ExpenseEntity expenseEntity : entities){
                View layout = View.inflate(mContext , R.layout.item_expense_row,null);
                ((TextView)layout.findViewById(R.id.tv_time)).setText(expenseEntity.getTime().split(" ")[1]);
                ((TextView)layout.findViewById(R.id.tv_cost_money)).setText("￥"+expenseEntity.getComsumeMoney());
                ((TextView)layout.findViewById(R.id.tv_remaining_sum)).setText("￥"+expenseEntity.getBalance());
                ((TextView)layout.findViewById(R.id.tv_contractor)).setText(expenseEntity.getContractor());
                ((ExpenseViewHolder)holder).container.addView(layout);
            }
        } else if (holder instanceof FooterViewHolder) {
            // An empty grouping shows the no-data message even when the page counters match.
            if (map.keySet().size() == 0) {
                ((FooterViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).foottext.setText(R.string.no_data);
                ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
            } else {
                // Equal counters mean the last page is loaded, so the footer hides; otherwise it
                // shows the loading spinner.
                if (currentPage == totalPage) {
                    ((FooterViewHolder) holder).itemView.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).foottext.setText("已加载完成…");
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
                } else {
                    ((FooterViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).foottext.setText("正在加载中…");
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // The group count plus one footer: three records on two days give 3.
        return map.keySet().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    class ExpenseViewHolder extends RecyclerView.ViewHolder {

        TextView date;
        LinearLayout container;

        public ExpenseViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            date = (TextView) itemView.findViewById(R.id.tv_date);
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
