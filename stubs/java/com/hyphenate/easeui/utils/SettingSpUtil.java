package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the IM module's settings reader (not served): the switches of the preferences
 * "mysetting", which the settings screens write. A switch never written counts as on.
 */
public class SettingSpUtil {
    private static SharedPreferences preferences;

    public static SharedPreferences getInstance(Context context) {
        preferences = context.getSharedPreferences("mysetting", Context.MODE_PRIVATE);
        return preferences;
    }

    public static boolean find(String key) {
        return preferences.getBoolean(key, true);
    }
}
