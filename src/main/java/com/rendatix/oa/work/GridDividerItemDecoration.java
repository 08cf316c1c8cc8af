/*
 * Reserves one pixel to the right of and below each item, then paints those gaps in the window
 * background colour beneath the items.
 */
package com.rendatix.oa.work;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rendatix.oa.R;

/**
 * 网格分割线：每格右侧和下方各一像素
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();

    public GridDividerItemDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.windowBackground));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 1, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs one pixel past the bottom to fill the corner where it meets the
            // bottom strip. Both strips use the layout bounds from getRight and getBottom.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom() + 1, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, mPaint);
        }
    }
}
