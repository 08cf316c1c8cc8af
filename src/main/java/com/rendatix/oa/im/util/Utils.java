/*
 * Helper that tells whether a service with a given class name is among the running services the
 * ActivityManager reports.
 */
package com.rendatix.oa.im.util;

import android.app.ActivityManager;
import android.content.Context;

public class Utils {

    /**
     * 该类名的服务是否正在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many running services as the platform will list, and each
        // is compared by exact full class name.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
