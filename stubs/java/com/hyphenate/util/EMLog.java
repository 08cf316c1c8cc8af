package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for the Hyphenate IM SDK's log (the SDK is not served): writes to Android's log.
 */
public class EMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
