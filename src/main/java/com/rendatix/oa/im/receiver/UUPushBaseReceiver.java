/*
 * Reacts to connectivity-change broadcasts by reading the mobile, Wi-Fi and active network states
 * from ConnectivityManager and showing them in a short toast. All other actions are ignored.
 */
package com.rendatix.oa.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.rendatix.oa.util.ToastUtils;

/**
 * Broadcast receiver that shows the current network state on connectivity changes.
 */
public abstract class UUPushBaseReceiver extends BroadcastReceiver {
  public static final String COM_RENDATIX_OA_PUSH = "com.rendatix.oa.push";
  public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

  @Override
  public void onReceive(Context mContext, Intent intent) {
    String action = intent.getAction();
    // Only an action equal to CONNECTIVITY_CHANGE_ACTION passes, because such an action cannot
    // also equal COM_RENDATIX_OA_PUSH. A null action fails the second test.
    if (!TextUtils.equals(action, COM_RENDATIX_OA_PUSH) && TextUtils.equals(action, CONNECTIVITY_CHANGE_ACTION)) {
      ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
      // null on a device without a mobile radio
      NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      // Each radio reads true only when its info is non-null and connected. The active line shows
      // the numeric network type, or NULL with no active network, for example
      // "mobile:false\nwifi:true\nactive:1".
      ToastUtils.showShort(mContext, "mobile:" + (mobNetInfo != null && mobNetInfo.isConnected()) + "\nwifi:" + (wifiNetInfo != null && wifiNetInfo.isConnected()) + "\nactive:" + (networkInfo == null ? "NULL" : networkInfo.getType()));
    }
  }
}
