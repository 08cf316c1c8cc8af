package com.baidu.panosdk.plugin.indoor.util;

import android.content.Context;

/**
 * Stand-in for the one helper the app takes from the Baidu panorama SDK (not served).
 */
public class ScreenUtils {

    public static int dip2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
