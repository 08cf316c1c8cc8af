package com.rendatix.oa.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.database.UserInfo;
import com.rendatix.oa.database.UserInfoDao;
import com.rendatix.oa.widget.BadgeView;
import com.rendatix.oa.widget.CircleImageView;

import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Lists chat conversations with their title, the last message, its time, an unread badge and a
 * mark when sending failed.
 */
public class MsgMsgAdapter extends RecyclerView.Adapter<MsgMsgAdapter.MsgMsgViewHolder> {
    public Context mContext;
    public List<EMConversation> mDatas;

    public MsgMsgAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MsgMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgMsgViewHolder holder = new MsgMsgViewHolder(View.inflate(mContext, R.layout.item_msgmsg, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MsgMsgViewHolder holder, int position) {
        EMConversation conversation = mDatas.get(position);
        final String username = conversation.getUserName();
        // Group chats show the group name, or the conversation id when the group is not known
        // locally.
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            holder.iv.setImageResource(R.drawable.ease_group_icon);
            EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
            holder.name.setText(group != null ? group.getGroupName() : username);
        } else {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                holder.iv.setImageResource(R.drawable.ease_group_icon);
                EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(username);
                // A chat room with no name falls back to the conversation id.
                holder.name.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : username);
            } else {
                // For a single chat, the conversation user name is matched against the stored
                // phone number (Tel) to find a cached nickname.
                UserInfo userInfo = App.getDaoSession(App.applicationContext).getUserInfoDao()
                        .queryBuilder().where(UserInfoDao.Properties.Tel.eq(username)).build().unique();
                if (userInfo != null){
                    holder.name.setText(userInfo.getNickName());
                }else {
                    // If there is no local record, the user is fetched from the server off the
                    // main thread. On success the user is cached with insertOrReplace so later
                    // binds find it locally. On a failed status or an error, the raw user name is
                    // shown.
                    App.getCilentApi().getUserInfo(username, App.currentUser.getToken())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ResponseEntity<UserInfo, Object>>() {
                                @Override
                                public void call(ResponseEntity<UserInfo, Object> userInfoObjectResponseEntity) {
                                    if (userInfoObjectResponseEntity.isStatusSuccess()){
                                        UserInfo userInfo1 = userInfoObjectResponseEntity.getDataInfo().getSingleData();
                                        App.getDaoSession(App.applicationContext).getUserInfoDao().insertOrReplace(userInfoObjectResponseEntity.getDataInfo().getSingleData());
                                        holder.name.setText(userInfo1.getNickName());
                                    }else {
                                        holder.name.setText(username);
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                    holder.name.setText(username);
                                }
                            });
                }
            }
        }

        if (conversation.getUnreadMsgCount() > 0) {
            // Counts above 99 are shown as 99, so 150 unread messages show as 99. Without unread
            // messages the badge hides.
            holder.badgeView.setBadgeCount(conversation.getUnreadMsgCount() > 99 ? 99 : conversation.getUnreadMsgCount());
        } else {
            holder.badgeView.setBadgeCount(0);
        }
        // A conversation with no messages leaves the message, time and failure mark untouched.
        if (conversation.getAllMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();
            holder.msg.setText(EaseSmileUtils.getSmiledText(mContext, EaseCommonUtils.getMessageDigest(lastMessage, (mContext))),
                    TextView.BufferType.SPANNABLE);

            holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failure mark shows only for the user's own sent messages that failed to send.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                holder.msgState.setVisibility(View.VISIBLE);
            } else {
                holder.msgState.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    class MsgMsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView msg;//消息
        public TextView name;//名字
        public TextView time;//时间
        public CircleImageView iv;//头像
        public ImageView msgState;
        public BadgeView badgeView;

        public MsgMsgViewHolder(View view) {
            super(view);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            msg = (TextView) itemView.findViewById(R.id.tv_msg);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            iv = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            msgState = (ImageView) itemView.findViewById(R.id.msg_state);
            // The badge is attached to the avatar, so it is drawn over the avatar image.
            badgeView = new BadgeView(mContext);
            badgeView.setTargetView(iv);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickLitener != null)
                mOnItemClickLitener.onItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemLongClick(v, getAdapterPosition());
                return true;
            }
            return false;
        }
    }

    public List getDatas() {
        return mDatas;
    }

    public void setDatas(List<EMConversation> datas) {
        mDatas = datas;
        notifyDataSetChanged();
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
