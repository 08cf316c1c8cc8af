/*
 * Static helpers for package info, a persistent device id, APK install intents and screen metrics.
 */
package com.rendatix.oa.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;

import java.io.File;
import java.util.UUID;

/**
 * 应用版本、设备标识与安装
 */
public class SystemUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this exception is wrapped as unchecked
            // rather than handled.
            throw new IllegalStateException(e);
        }
    }

    public static int getAppVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getAppVersion(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 第一次调用时生成，之后一直使用保存的值
     */
    public static String getDeviceUUId(Context context) {
        // Stored through SpUtil under "device_uuid", so SpUtil.init must have run; the id survives
        // restarts but not the clearing of the app's preferences.
        String uuid = SpUtil.find("device_uuid");
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            SpUtil.saveOrUpdate("device_uuid", uuid);
        }
        return uuid;
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Needed because context may be a non-activity context such as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 屏幕可用区域的宽高（像素）
     */
    public static Point getSysPoint(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 系统导航栏的高度（像素），没有时为0
     */
    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the framework dimen by name; getIdentifier returns 0 when it is missing.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
