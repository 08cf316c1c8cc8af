/*
 * Callback for a click on a list item at an adapter position.
 */
package com.rendatix.oa.imagebrower.adapter;

import android.view.View;

public interface OnRecyclerItemClickListener {
   void click(View view, int position);
}
