package com.rendatix.oa.main.presenter;

import com.hyphenate.chat.EMMessage;
import com.rendatix.oa.main.view.MainView;

import java.util.List;

/**
 * Counts the messages that arrive while the main screen is open and shows the count on the
 * message tab.
 */
public class MainPresenterImpl implements MainPresenter {
    private MainView mainView;
    private int unreadCount;

    public MainPresenterImpl(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        unreadCount += list.size();
        mainView.updateUnreadLable(unreadCount);
    }
}
