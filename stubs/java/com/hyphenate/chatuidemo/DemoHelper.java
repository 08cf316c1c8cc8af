package com.hyphenate.chatuidemo;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * Stand-in for the IM demo module's helper (not served): it hands on to the stand-in EMClient.
 */
public class DemoHelper {
    private static final DemoHelper instance = new DemoHelper();

    public static DemoHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        // nothing to set up: the stand-in EMClient keeps its state in memory
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
