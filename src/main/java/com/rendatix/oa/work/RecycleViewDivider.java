/*
 * Adds no behaviour: every call goes to the message list's divider decoration with the same
 * orientation.
 */
package com.rendatix.oa.work;

import android.content.Context;

import com.rendatix.oa.message.DividerItemDecoration;

/**
 * 列表分割线，与消息列表的分割线相同
 */
public class RecycleViewDivider extends DividerItemDecoration {

    public RecycleViewDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
