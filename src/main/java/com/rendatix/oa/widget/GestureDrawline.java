/*
 * Tracks a finger across a 3x3 grid of dots, records each touched dot once, and on release turns
 * the path into a digit string for the callback. onTouchEvent updates the passed list, the finger
 * position and the colour state, then invalidates the view, and onDraw reads them. A finished path
 * stays on screen until the next touch down or a delayed clearRunnable.
 */
package com.rendatix.oa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.rendatix.oa.R;
import com.rendatix.oa.common.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势：画出九个点，手指经过的点依次连线，抬起时把点的编号（1-9）拼成手势密码交给回调，
 * 校验模式下再和给定的密码比较。
 */
public class GestureDrawline extends View {

    public interface GestureCallBack {
        /**
         * 每次抬起手指都会调用，inputCode为经过的点的编号
         */
        void onGestureCodeInput(String inputCode);

        /**
         * 校验模式下与密码一致
         */
        void checkedSuccess();

        /**
         * 校验模式下与密码不一致
         */
        void checkedFail();
    }

    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[][] centers = new float[9][2];
    /**
     * Holds dot indices 0-8 in the order they were touched, and no index appears twice.
     */
    private final List<Integer> passed = new ArrayList<>();
    private float radius;
    private float touchX, touchY;
    private boolean drawing;
    /**
     * Only POINT_STATE_WRONG changes the drawing: it turns the path and the touched dots red until
     * clearRunnable resets it.
     */
    private int state = Constants.POINT_STATE_NORMAL;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            passed.clear();
            state = Constants.POINT_STATE_NORMAL;
            invalidate();
        }
    };

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        paint.setStrokeWidth(8);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With w 300 and h 600, cell is 100, left 0, top 150 and radius 20, so dot 4 is centred at
        // (150, 300).
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2, top = (h - cell * 3) / 2;
        radius = cell / 5;
        for (int i = 0; i < 9; i++) {
            centers[i][0] = left + cell * (i % 3) + cell / 2;
            centers[i][1] = top + cell * (i / 3) + cell / 2;
        }
    }

    private int pointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centers[i][0], dy = y - centers[i][1];
            // A touch hits a dot within radius times root 2 of its centre, about 28 px for radius
            // 20, and the lowest matching index wins.
            if (dx * dx + dy * dy <= radius * radius * 2) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any pending delayed clear and resets at once, so a new gesture never
                // starts from the old path.
                removeCallbacks(clearRunnable);
                clearRunnable.run();
                drawing = true;
            // There is no break above: a touch down falls into the move case, so the dot under the
            // first touch is recorded too.
            case MotionEvent.ACTION_MOVE:
                int point = pointAt(touchX, touchY);
                if (point >= 0 && !passed.contains(point)) {
                    passed.add(point);
                    state = Constants.POINT_STATE_SELECTED;
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                StringBuilder code = new StringBuilder();
                for (int i : passed) {
                    // Stored indices are 0-based, so the top row from left to right gives "123".
                    code.append(i + 1);
                }
                // Called on every release, even when no dot was touched and the code is empty.
                callBack.onGestureCodeInput(code.toString());
                // The comparison runs only in verify mode with a non-empty password and a
                // non-empty code; otherwise only onGestureCodeInput fires.
                if (isVerify && !TextUtils.isEmpty(passWord) && code.length() > 0) {
                    if (passWord.equals(code.toString())) {
                        callBack.checkedSuccess();
                    } else {
                        state = Constants.POINT_STATE_WRONG;
                        callBack.checkedFail();
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * 过delayTime毫秒后清掉连线
     */
    public void clearDrawlineState(long delayTime) {
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = state == Constants.POINT_STATE_WRONG ? Color.RED
                : ContextCompat.getColor(getContext(), R.color.colorPrimary);
        paint.setColor(color);
        for (int i = 1; i < passed.size(); i++) {
            float[] from = centers[passed.get(i - 1)], to = centers[passed.get(i)];
            canvas.drawLine(from[0], from[1], to[0], to[1], paint);
        }
        // While the finger is down, an extra line runs from the last touched dot to the finger.
        if (drawing && !passed.isEmpty()) {
            float[] last = centers[passed.get(passed.size() - 1)];
            canvas.drawLine(last[0], last[1], touchX, touchY, paint);
        }
        // Dots are drawn last, over the line ends, in the state colour when touched and light grey
        // otherwise.
        for (int i = 0; i < 9; i++) {
            paint.setColor(passed.contains(i) ? color : Color.LTGRAY);
            canvas.drawCircle(centers[i][0], centers[i][1], radius, paint);
        }
    }
}
