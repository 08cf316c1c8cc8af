/*
 * Callback pair for item taps and long presses, given the view and its position.
 */
package com.rendatix.oa.common;

import android.view.View;

public interface CommonInterface {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
