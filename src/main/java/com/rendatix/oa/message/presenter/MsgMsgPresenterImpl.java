/*
 * Collects the local IM conversations, skipping any that have no messages. It then sorts them
 * newest first and passes them to the view in one call.
 */
package com.rendatix.oa.message.presenter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.rendatix.oa.message.view.MsgMsgView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表：有消息的会话，最后一条消息最新的在前
 */
public class MsgMsgPresenterImpl implements MsgMsgPresenter {
    private MsgMsgView view;

    public MsgMsgPresenterImpl(MsgMsgView view) {
        this.view = view;
    }

    @Override
    public void loadConversation() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getAllMsgCount() != 0) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation lhs, EMConversation rhs) {
                long l = lhs.getLastMessage().getMsgTime(), r = rhs.getLastMessage().getMsgTime();
                // Compares explicitly instead of subtracting, which could overflow when cast to
                // int. For example, times 200 and 100 put the conversation at 200 first, and equal
                // times keep their order because Collections.sort is stable.
                return l == r ? 0 : l > r ? -1 : 1;
            }
        });
        view.setAdapterData(list);
    }
}
