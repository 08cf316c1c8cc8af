/*
 * Shows department contacts in a RecyclerView, one row per ContactEntity with its avatar, name,
 * job and phone. The caller hands in the list through setData, which redraws every row, and
 * onBindViewHolder fills each row from its entity, loading the avatar from the server base URL.
 * Each row's holder passes taps and long presses, with the row's adapter position, to the single
 * listener set by setOnItemClickLitener.
 */
package com.rendatix.oa.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.ContactEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.widget.CircleImageView;

import java.util.List;

public class DepartmentContactsAdapter extends RecyclerView.Adapter<DepartmentContactsAdapter.DepartmentContactsViewHolder> {
    private Context mContext;
    /**
     * Held by reference as given, and null until setData is first called, which getItemCount
     * counts as zero rows.
     */
    private List<ContactEntity> datas;

    public DepartmentContactsAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ContactEntity> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<ContactEntity> getDatas() {
        return datas;
    }

    @Override
    public DepartmentContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it, since RecyclerView adds it itself.
        return new DepartmentContactsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(DepartmentContactsViewHolder holder, int position) {
        ContactEntity contactEntity = datas.get(position);
        // The stored picture path is appended to the base URL, and the default avatar shows until
        // Picasso has loaded the image.
        Picasso.with(mContext).load(Constants.BASE_URL + contactEntity.getPicUrl()).placeholder(R.mipmap.em_default_avatar).into(holder.avatar);
        holder.name.setText(contactEntity.getUserName());
        holder.job.setText(contactEntity.getJobName());
        holder.phone.setText(contactEntity.getTel());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private OnItemClickLitener mOnItemClickLitener;

    class DepartmentContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        CircleImageView avatar;   //角色头像
        TextView name;       //角色名字
        TextView job;
        TextView phone;

        public DepartmentContactsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            job = (TextView) itemView.findViewById(R.id.tv_job_name);
            phone = (TextView) itemView.findViewById(R.id.tv_phone);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is tapped while
            // the data set is changing, and that value is passed on as is.
            if (mOnItemClickLitener != null)
                mOnItemClickLitener.onItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // The long press counts as handled only when a listener exists, and false lets the
            // event go on otherwise.
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemLongClick(v, getAdapterPosition());
                return true;
            }
            return false;
        }
    }

    /**
     * item的点击监听
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
