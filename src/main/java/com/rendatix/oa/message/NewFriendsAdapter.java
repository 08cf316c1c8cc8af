/*
 * Lists incoming friend invitations, one row per InviteMsg showing the sender, the reason, and
 * either an agree button or a state label depending on the message status. setDatas replaces the
 * list and redraws all rows. Pressing agree accepts the invitation through the Hyphenate chat
 * client, then updates the stored message through the DAO session from App. Row taps and long
 * presses go to the listener set with setOnItemClickLitener.
 */
package com.rendatix.oa.message;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.database.InviteMsg;
import com.rendatix.oa.widget.CircleImageView;

import java.util.List;

public class NewFriendsAdapter extends RecyclerView.Adapter<NewFriendsAdapter.NewFriendViewHolder> {
    /**
     * Must be an Activity, because the accept flow casts it to post its result back to the main
     * thread.
     */
    public Context mContext;

    /**
     * Null until setDatas is called, and getItemCount then reports zero rows.
     */
    public List<InviteMsg> mDatas;

    public List<InviteMsg> getDatas() {
        return mDatas;
    }

    public void setDatas(List<InviteMsg> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public NewFriendsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public NewFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params on the row's root in the XML are not
        // applied the way they would be with a parent.
        NewFriendViewHolder holder = new NewFriendViewHolder(View.inflate(mContext, R.layout.item_new_friend, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(NewFriendViewHolder holder, final int position) {
        holder.name.setText(mDatas.get(position).getFrom());
        holder.reason.setText(mDatas.get(position).getReason());
        // Status 1 shows the agree button and hides the label, and status 3 does the reverse. Any
        // other status leaves both views as the recycled holder last had them.
        if (mDatas.get(position).getInviteMsgStatus() == 1) {
            holder.agreeBtn.setVisibility(View.VISIBLE);
            holder.state.setVisibility(View.GONE);
            // Accepting first calls the chat server off the main thread, then sets the status to
            // 3, saves it and redraws the row on the main thread. If acceptInvitation throws,
            // nothing is saved and the row stays pending.
            holder.agreeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, so the message is looked up,
                    // and the row later redrawn, at that index rather than at the current adapter
                    // position.
                    final InviteMsg msg = mDatas.get(position);
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    public void run() {
                                        msg.setInviteMsgStatus(3);
                                        App.getDaoSession(mContext).getInviteMsgDao().update(msg);
                                        notifyItemChanged(position);
                                    }
                                });
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            });
        } else if (mDatas.get(position).getInviteMsgStatus() == 3) {
            holder.agreeBtn.setVisibility(View.GONE);
            holder.state.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class NewFriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        CircleImageView avatar;   //角色头像
        TextView name;       //角色名字
        Button agreeBtn;
        TextView state;
        TextView reason;

        public NewFriendViewHolder(View view) {
            super(view);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            reason = (TextView) itemView.findViewById(R.id.tv_reason);
            agreeBtn = (Button) itemView.findViewById(R.id.btn_agree);
            state = (TextView) itemView.findViewById(R.id.tv_state);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the data set is
            // changing, and that value is passed on as is.
            if (mOnItemClickLitener != null)
                mOnItemClickLitener.onItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // The long press is consumed only when a listener is set.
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

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
