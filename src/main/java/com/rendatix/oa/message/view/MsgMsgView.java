/*
 * Callback the conversation presenter uses to fill the conversation list.
 */
package com.rendatix.oa.message.view;

import com.hyphenate.chat.EMConversation;

import java.util.List;

public interface MsgMsgView {
    void setAdapterData(List<EMConversation> data);

    void refresh();
}
