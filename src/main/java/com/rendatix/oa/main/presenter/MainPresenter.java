/*
 * Presenter for the main screen, which receives batches of incoming IM messages.
 */
package com.rendatix.oa.main.presenter;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface MainPresenter {
    void onMessageReceived(List<EMMessage> list);
}
