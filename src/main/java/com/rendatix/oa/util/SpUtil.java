/*
 * Static wrapper over one SharedPreferences; init must be called first, since find and
 * saveOrUpdate use it directly.
 */
package com.rendatix.oa.util;

import android.content.SharedPreferences;

/**
 * 保存简单的键值对
 */
public class SpUtil {
    private static SharedPreferences sp;

    public static void init(SharedPreferences preferences) {
        sp = preferences;
    }

    /**
     * 没有保存过时返回null
     */
    public static String find(String key) {
        return sp.getString(key, null);
    }

    public static void saveOrUpdate(String key, String value) {
        // apply() writes to disk in the background.
        sp.edit().putString(key, value).apply();
    }
}
