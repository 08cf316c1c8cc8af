/*
 * Draws 27 labels, A to Z then #, in equal slices of its height, and maps the y of each touch to
 * one slice. The selected field remembers the slice last reported during a press, so down and move
 * events report only when the slice changes.
 */
package com.rendatix.oa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的字母索引条。按下和滑动时回调当前字母，抬起时以fromMoveSelection=true再回调一次
 */
public class LetterBar extends View {

    public interface OnLetterSelectListener {
        void onLetterSelect(int index, String letter, boolean fromMoveSelection);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectListener listener;
    private int selected = -1;

    public LetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is 12 sp, scaled for the user's font setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterSelectListener(OnLetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits three quarters of the way down each slice.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With height 540 each slice is 20 px, so y = 55 gives 55 / 540 * 27 = 2.75, which is
        // index 2, "C".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamps touches dragged above or below the bar to A or #.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != selected && listener != null) {
                    listener.onLetterSelect(index, LETTERS[index], false);
                }
                selected = index;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onLetterSelect(index, LETTERS[index], true);
                }
                // Resetting lets the next press report its first letter even if it repeats the
                // last one.
                selected = -1;
                break;
            default:
                break;
        }
        // Consumes every event so that move and up events keep arriving.
        return true;
    }
}
