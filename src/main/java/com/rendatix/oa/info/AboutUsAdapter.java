/*
 * RecyclerView adapter that shows one row per FriendEntity, with avatar, name, department, job,
 * email and phone. setmDatas replaces the whole list and refreshes every row. Each holder inflates
 * item_about_us and routes taps and long presses to an optional OnItemClickLitener, passing the
 * holder's current adapter position.
 */
package com.rendatix.oa.info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.FriendEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.widget.CircleImageView;

import java.util.List;

public class AboutUsAdapter extends RecyclerView.Adapter<AboutUsAdapter.AboutUsViewHolder> {

    private List<FriendEntity> mDatas;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public AboutUsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list reference rather than a copy, then redraws all rows. Later changes
     * to that list show only after another notify call.
     */
    public void setmDatas(List<FriendEntity> mMembers) {
        this.mDatas = mMembers;
        this.notifyDataSetChanged();
    }

    public List<FriendEntity> getmDatas() {
        return mDatas;
    }

    @Override
    public AboutUsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AboutUsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_about_us, parent, false));
    }

    @Override
    public void onBindViewHolder(AboutUsViewHolder holder, int position) {
        // getItemCount keeps position within mDatas, so binding happens only when the list is
        // non-null.
        FriendEntity entity = mDatas.get(position);
        // The avatar URL is BASE_URL followed directly by the entity's head picture path. The
        // default avatar shows while the image loads.
        Picasso.with(mContext).load(Constants.BASE_URL + entity.getHeadPic())
                .placeholder(R.mipmap.em_default_avatar)
                .into(holder.avatar);
        holder.name.setText(entity.getUserName());
        holder.dept.setText(entity.getDeptName());
        holder.job.setText(entity.getJobName());
        holder.email.setText(entity.getEmail());
        holder.phone.setText(entity.getTel());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setmDatas is called.
        return mDatas == null ? 0 : mDatas.size();
    }


    class AboutUsViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener,
            View.OnLongClickListener {

        CircleImageView avatar;

        TextView name;

        TextView dept;

        TextView job;

        TextView email;

        TextView phone;

        public AboutUsViewHolder(View itemView) {
            super(itemView);
            // Listeners are set on the whole row once per holder, not on each bind. The handlers
            // look up the position at click time.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            dept = (TextView) itemView.findViewById(R.id.tv_depart_name);
            job = (TextView) itemView.findViewById(R.id.tv_job_name);
            email = (TextView) itemView.findViewById(R.id.tv_email);
            phone = (TextView) itemView.findViewById(R.id.tv_phone);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The long press is reported as consumed only when a listener received it, so without
            // one the system may go on with its default handling.
            boolean isLongClick = false;
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemLongClick(v, getAdapterPosition());
                isLongClick = true;
            }
            return isLongClick;
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
