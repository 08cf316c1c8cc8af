package com.zhy.changeskin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for changeskin's preference helper (the library is not served): keeps the suffix of the
 * chosen skin, "" when none is chosen, so that it stays chosen at the next start.
 */
public class PrefUtils {
    private final SharedPreferences sp;

    public PrefUtils(Context context) {
        sp = context.getSharedPreferences("changeskin", Context.MODE_PRIVATE);
    }

    public String getSuffix() {
        return sp.getString("suffix", "");
    }

    public void putSuffix(String suffix) {
        sp.edit().putString("suffix", suffix).apply();
    }
}
