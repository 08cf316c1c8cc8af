/*
 * Holds the application context statically; init must run before getContext, which otherwise
 * returns null.
 */
package com.rendatix.oa.util;

import android.content.Context;

/**
 * 给没有Context参数的工具类提供应用的Context
 */
public class AppContextUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
