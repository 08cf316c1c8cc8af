/*
 * Contract for loading the chat conversation list into a view.
 */
package com.rendatix.oa.message.presenter;

public interface MsgMsgPresenter {
    void loadConversation();
}
