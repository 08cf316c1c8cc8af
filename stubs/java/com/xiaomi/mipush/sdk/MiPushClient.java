package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the MiPush client (a push service, not served): it records the registration and the
 * alias and delivers nothing.
 */
public class MiPushClient {
    private static String appId;
    private static String alias;

    public static void registerPush(Context context, String id, String key) {
        appId = id;
        Logger.log("registerPush " + id);
    }

    public static void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
        Logger.log("setAlias " + newAlias);
    }

    public static void unsetAlias(Context context, String oldAlias, String category) {
        if (oldAlias != null && oldAlias.equals(alias)) {
            alias = null;
        }
        Logger.log("unsetAlias " + oldAlias);
    }
}
