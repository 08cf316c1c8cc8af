package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the BubbleLayout library (not served): a layout drawn as a speech bubble, a
 * rounded box with an arrow on its left edge pointing at what it describes.
 */
public class BubbleLayout extends FrameLayout {
    private static final int ARROW = 8, RADIUS = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        int padding = (int) (8 * density);
        setPadding(padding + (int) (ARROW * density), padding, padding, padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float arrow = ARROW * density, middle = getHeight() / 2f;
        path.reset();
        path.addRoundRect(new RectF(arrow, 0, getWidth(), getHeight()), RADIUS * density, RADIUS * density, Path.Direction.CW);
        path.moveTo(arrow, middle - arrow);
        path.lineTo(0, middle);
        path.lineTo(arrow, middle + arrow);
        path.close();
        canvas.drawPath(path, paint);
    }
}
