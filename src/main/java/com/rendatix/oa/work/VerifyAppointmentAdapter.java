/*
 * Shows visitor appointments awaiting review as a paged RecyclerView list with a trailing footer
 * row for the loading state. setDatas replaces the list and page numbers and rebinds everything;
 * getItemCount and getItemViewType reserve the last position for the footer. Binding an
 * appointment row also rebuilds the companion text from the entity's remark, splitting out a
 * separate note for supplier visits and stripping digits and punctuation before display. Row taps
 * and long presses go to the listener set through setOnItemClickLitener.
 */
package com.rendatix.oa.work;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.bean.VerifyAppointmentEntity;
import com.rendatix.oa.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class VerifyAppointmentAdapter extends RecyclerView.Adapter {

    private static final int TYPE_ITEM = 0;     // 普通Item View
    private static final int TYPE_FOOTER = 1;   // 底部FootView
    private int currentPage = 0;
    private int totalPage = 0;
    public Context mContext;
    public List<VerifyAppointmentEntity> mDatas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;


    public VerifyAppointmentAdapter(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * Stores the caller's list itself, not a copy, and rebinds every row including the footer so
     * its text matches the new page numbers.
     */
    public void setDatas(List<VerifyAppointmentEntity> list, int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        this.mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            return new VerifyAppointmentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_verify_appointment, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footerview, parent, false));
        }
        // getItemViewType yields only TYPE_ITEM or TYPE_FOOTER, so this return is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VerifyAppointmentViewHolder) {
            // Position equals list index because the footer is placed after every item: with 4
            // entries, positions 0 to 3 are rows and 4 is the footer.
            VerifyAppointmentEntity entity = mDatas.get(position);
            ((VerifyAppointmentViewHolder) holder).name.setText(entity.getBookName());
            ((VerifyAppointmentViewHolder) holder).phone.setText(entity.getBookTel());
            ((VerifyAppointmentViewHolder) holder).comeDate.setText(TimeUtil.longToDateStr(entity.getBookDate()));
            ((VerifyAppointmentViewHolder) holder).reason.setText(entity.getBookReason());
            ((VerifyAppointmentViewHolder) holder).followNum.setText("来访人数：" + entity.getBookNum());
            // Stays empty unless a supplier remark has a second part after '#'; it is appended
            // below the companion text only when non-empty, and after cleaning, so it keeps its
            // digits.
            String remark = "";
            // Cleaned before display: runs of digits, optionally followed by x or X, are removed,
            // as are any x, X, full-width semicolon and full-width colon, then one trailing
            // full-width comma is dropped; "A：110x，B：120，" becomes "A，B".
            String followInfo;
            // 供应商的备注格式为"随行人员#备注"
            if ("供应商".equals(entity.getBookReason())) {
                // String.split drops trailing empty strings, so "A，B#note" gives followInfo "A，B"
                // and remark "note", while "A，B#" and "A，B" both give one element and no remark.
                String[] split = entity.getRemark().split("#");
                if (split.length > 1) {
                    remark = split[1];
                    followInfo = split[0];
                } else {
                    followInfo = split[0];
                }
            } else {
                // Non-supplier entries use the whole remark as companion text with no separate
                // note.
                followInfo = entity.getRemark();
            }
            ((VerifyAppointmentViewHolder) holder).followInfo.setText(followInfo.replaceAll("\\d*x?X?；?：?", "").replaceAll("，$", "") + (TextUtils.isEmpty(remark) ? "" : "\n备注:" + remark));
            ((VerifyAppointmentViewHolder) holder).company.setText("公司：" + entity.getBookCompany());
            ((VerifyAppointmentViewHolder) holder).meetName.setText("被访人：" + entity.getEmpName());
        } else if (holder instanceof FooterViewHolder) {
            // Each branch sets visibility, text and progress bar together because a recycled
            // footer keeps its last state. An empty list shows the no-data text, equal page
            // numbers hide the footer, and any other case shows the loading text with the progress
            // bar.
            if (mDatas.size() == 0) {
                holder.itemView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).foottext.setText(R.string.no_data);
                ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
            } else if (currentPage == totalPage) {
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
        // Data size plus one, so the footer slot exists even when there is no data.
        return mDatas == null ? 1 : mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With n items only position n, the last one, is the footer.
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
     * Finds its views once at creation and listens for click and long click on the whole row.
     */
    class VerifyAppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView name;
        TextView phone;
        TextView comeDate;
        TextView reason;
        TextView followNum;
        TextView followInfo;
        TextView company;
        TextView chushenName;
        TextView chushenTime;
        TextView meetName;

        public VerifyAppointmentViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            name = (TextView) itemView.findViewById(R.id.name);
            phone = (TextView) itemView.findViewById(R.id.phone);
            comeDate = (TextView) itemView.findViewById(R.id.come_date);
            reason = (TextView) itemView.findViewById(R.id.reason);
            followNum = (TextView) itemView.findViewById(R.id.follow_num);
            followInfo = (TextView) itemView.findViewById(R.id.follow_info);
            company = (TextView) itemView.findViewById(R.id.company);
            chushenName = (TextView) itemView.findViewById(R.id.chu_shen_name);
            chushenTime = (TextView) itemView.findViewById(R.id.chu_shen_time);
            meetName = (TextView) itemView.findViewById(R.id.meet_name);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickLitener != null) {
                // The position is RecyclerView.NO_POSITION, which is -1, while an adapter update
                // is pending.
                mOnItemClickLitener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemLongClick(v, getAdapterPosition());
                // True consumes the long press so no click follows; without a listener false lets
                // the event continue.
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
     * Read by holders on every event, so it may be set at any time; null turns row taps off.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
