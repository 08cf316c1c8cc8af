/*
 * Queries the active network through the system ConnectivityManager, using the context from
 * AppContextUtil, so AppContextUtil.init must have run first.
 */
package com.rendatix.oa.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) AppContextUtil.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // A network that exists but is not connected, for example one still connecting, counts as
        // not connected.
        return info != null && info.isConnected();
    }

    /**
     * 没有连接时返回-1
     */
    public static int getConnectedType() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isMobileConnected() {
        // False when disconnected, since -1 matches no network type.
        return getConnectedType() == ConnectivityManager.TYPE_MOBILE;
    }
}
