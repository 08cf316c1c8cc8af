/*
 * Shows one IM conversation as a list of message digests, with sent messages aligned to the end
 * and received ones to the start. showMessages is the single refresh path: it marks the
 * conversation read, replaces the adapter's data and scrolls to the bottom. It is called on open,
 * after each send and on each incoming message. The message listener is added in afterCreate and
 * removed in onDestroy.
 */
package com.rendatix.oa.message.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.database.UserInfo;
import com.rendatix.oa.database.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天：与userId（对方的手机号）的消息，打开和收到新消息时标为已读；输入框的文字不为空时发送
 */
public class ChatActivity extends BaseActivity {
    private String userId;
    private RecyclerView mRv;
    private EditText mInput;
    private BaseQuickAdapter<EMMessage> mAdapter;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The reload is posted to the main thread because the adapter and the RecyclerView
            // must only be touched there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMessages();
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        UserInfo userInfo = App.getDaoSession(this).getUserInfoDao().queryBuilder()
                .where(UserInfoDao.Properties.Tel.eq(userId)).build().unique();
        // The title is the stored nickname of the user whose Tel equals userId; if there is no
        // such user or the nickname is empty, userId itself is shown.
        getSupportActionBar().setTitle(userInfo != null && !TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getNickName() : userId);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mInput = (EditText) findViewById(R.id.et_msg);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<EMMessage>(R.layout.item_chat, new ArrayList<EMMessage>()) {
            @Override
            protected void convert(BaseViewHolder helper, EMMessage message) {
                TextView text = helper.getView(R.id.tv_msg);
                text.setText(EaseCommonUtils.getMessageDigest(message, ChatActivity.this));
                text.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            }
        };
        mRv.setAdapter(mAdapter);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Registered only after mAdapter and mRv exist, since an incoming message calls
        // showMessages, which uses both.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        showMessages();
    }

    private void showMessages() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        // With no conversation yet, the list is left as it is.
        if (conversation != null) {
            // Each reload marks all messages read, so messages that arrive while the screen is
            // open are marked read as soon as they are shown.
            conversation.markAllMessagesAsRead();
            mAdapter.setNewData(conversation.getAllMessages());
            mRv.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    private void send() {
        String text = mInput.getText().toString().trim();
        // Input of only spaces trims to empty, so nothing is sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, userId));
        mInput.setText("");
        // Reloading right away makes the sent message appear without waiting for a callback.
        showMessages();
    }

    @Override
    protected void onDestroy() {
        // Removed here so the SDK stops calling into this activity once it is destroyed.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }
}
