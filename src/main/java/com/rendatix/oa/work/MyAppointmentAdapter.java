/*
 * Shows the user's visitor appointments as a paged RecyclerView list with one extra footer row
 * after the data that reports the loading state. The owner calls setDatas with the list and the
 * current and total page numbers; that replaces the list and triggers a full rebind. getItemCount
 * and getItemViewType make the last position the footer, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills either an appointment row or the footer. Taps and long
 * presses on appointment rows go to the listener set through setOnItemClickLitener.
 */
package com.rendatix.oa.work;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.bean.MyAppointmentEntity;
import com.rendatix.oa.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAppointmentAdapter extends RecyclerView.Adapter {

    private static final int TYPE_ITEM = 0;     // 普通Item View
    private static final int TYPE_FOOTER = 1;   // 底部FootView
    /**
     * Page counters from the last setDatas call; the footer only tests them for equality, so their
     * scale does not matter as long as the caller is consistent.
     */
    private int currentPage = 0;
    private int totalPage = 0;
    public Context mContext;
    public List<MyAppointmentEntity> mDatas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;


    public MyAppointmentAdapter(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it appear on the next
     * bind; notifyDataSetChanged rebinds every row including the footer, which is how the footer
     * text follows the new page numbers.
     */
    public void setDatas(List<MyAppointmentEntity> list, int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        this.mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            return new MyAppointmentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_appointment, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footerview, parent, false));
        }
        // getItemViewType yields only TYPE_ITEM or TYPE_FOOTER, so this return is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyAppointmentViewHolder) {
            // Positions map straight to list indexes because the footer comes after all items:
            // with 3 appointments, positions 0 to 2 are rows and 3 is the footer.
            MyAppointmentEntity entity = mDatas.get(position);
            ((MyAppointmentViewHolder) holder).name.setText(entity.getBookName());
            ((MyAppointmentViewHolder) holder).phone.setText(entity.getBookTel());
            ((MyAppointmentViewHolder) holder).company.setText("公司：" + entity.getBookCompany());
            ((MyAppointmentViewHolder) holder).comedate.setText(TimeUtil.longToDateStr(entity.getBookDate()));
            ((MyAppointmentViewHolder) holder).meetName.setText(entity.getEmpName());
            ((MyAppointmentViewHolder) holder).meetPhone.setText(entity.getEmpTel());
            // Any value other than exactly "男", including an empty string, gets the women icon.
            Drawable drawable = ContextCompat.getDrawable(mContext, entity.getBookSex().equals("男") ? R.mipmap.ic_man : R.mipmap.ic_women);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set here
            // or the icon has zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((MyAppointmentViewHolder) holder).name.setCompoundDrawables(null, null, drawable, null);
        } else if (holder instanceof FooterViewHolder) {
            // Every branch sets visibility, text and progress bar together because a recycled
            // footer holder keeps whatever its previous bind left. An empty list shows the no-data
            // text, equal page numbers hide the footer, and anything else, for example page 2 of
            // 5, shows the loading text with the progress bar.
            if (mDatas.size() == 0) {
                holder.itemView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).foottext.setText(R.string.no_data);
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
        // One more than the data size so the footer always has a slot, even with no data.
        return mDatas == null ? 1 : mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With n items the count is n + 1, so only position n becomes the footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;    // 最后一个item设置为footerView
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

    /**
     * Looks up its views once at creation, so binding never searches the layout again, and
     * registers itself for click and long click on the whole row.
     */
    class MyAppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView name;
        TextView phone;
        TextView company;
        TextView comedate;
        TextView meetName;
        TextView meetPhone;
        TextView chushenTime;
        TextView zhongshenTime;

        public MyAppointmentViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            name = (TextView) itemView.findViewById(R.id.name);
            phone = (TextView) itemView.findViewById(R.id.phone);
            company = (TextView) itemView.findViewById(R.id.company);
            comedate = (TextView) itemView.findViewById(R.id.come_date);
            meetName = (TextView) itemView.findViewById(R.id.meet_name);
            meetPhone = (TextView) itemView.findViewById(R.id.meet_phone);
            chushenTime = (TextView) itemView.findViewById(R.id.chu_shen_time);
            zhongshenTime = (TextView) itemView.findViewById(R.id.zhong_shen_time);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickLitener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while an
                // adapter update is still pending, so the listener can receive -1.
                mOnItemClickLitener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemLongClick(v, getAdapterPosition());
                // Returning true consumes the long press so no ordinary click follows it; with no
                // listener, false lets the event pass on.
                return true;
            }
            return false;
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Holders read this field on each event, so it can be set or replaced at any time and a null
     * value turns row taps off.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
