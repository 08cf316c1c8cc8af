package com.rendatix.oa.main.presenter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.rendatix.oa.im.Notice;
import com.rendatix.oa.main.view.MainView;

import java.util.List;

/**
 * A new message shows the unread count of all conversations on the message tab and plays the
 * notifier (sound and vibration by the settings).
 */
public class MainPresenterImpl implements MainPresenter {
    private MainView mainView;

    public MainPresenterImpl(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        mainView.updateUnreadLable(EMClient.getInstance().chatManager().getUnreadMessageCount());
        Notice.getInstace().getNotifier().viberateAndPlayTone();
    }
}
