/*
 * Passes the context and the orientation straight to the support library divider, and adds no
 * behaviour of its own.
 */
package com.rendatix.oa.message;

import android.content.Context;

/**
 * 列表分割线（orientation 1 竖直列表，0 水平列表），用主题的 listDivider 绘制
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
