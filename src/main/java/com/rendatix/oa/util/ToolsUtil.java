/*
 * Converts dp to pixels with rounding: at density 1.5, 3dp gives 4.5 + 0.5, so 5.
 */
package com.rendatix.oa.util;

import android.content.Context;

public class ToolsUtil {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
