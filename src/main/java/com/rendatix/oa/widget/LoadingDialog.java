/*
 * Shows a modal loading dialog with a text line and three dots that swap places and pulse while it
 * has focus. onCreate inflates the layout and then applies any text stored by setContent. The
 * animation is built when the window first gets focus, because only then do the dots have laid-out
 * positions to measure. The shared AnimatorSet is started on focus and ended by the dismiss
 * listener.
 */
package com.rendatix.oa.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import com.rendatix.oa.R;

public class LoadingDialog extends Dialog {

    private View mCircle_1;
    private View mCircle_2;
    private View mCircle_3;
    private int repeatTime = 0;
    private Context mContext;
    private TextView mTitle;
    private String mContent;

    public LoadingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false); //不能点击取消
    }

    /**
     * Works before or after show: before onCreate the view does not exist yet, so the text is only
     * stored and initData applies it later; after onCreate it is written straight to the view.
     * Returns this for chaining.
     */
    public LoadingDialog setContent(String content) {
        mContent = content;
        if(mTitle != null) {
            mTitle.setText(content);
        }
        return  this;
    }

    /**
     * Unlike the one-argument constructor, this one does not turn off cancel-on-touch-outside.
     */
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉title
        // initView must run first, because initData writes to mTitle, which initView looks up.
        initView();
        initData();
    }

    private void initData() {
        mTitle.setText(mContent);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Ending the set stops its infinitely repeating child animators so they do not
                // keep running after the dialog is gone.
                animSet.end();
            }
        });

    }

    /**
     * Configured in onWindowFocusChanged and shared with the dismiss listener. The ints below hold
     * each dot's left edge in pixels, measured at first focus.
     */
    AnimatorSet animSet = new AnimatorSet();
    int left1;
    int left2;
    int left3;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A left2 of zero is taken to mean the positions are not recorded yet, so the set is
        // configured and its children added only on the first pass.
        if(left2 == 0) {
            //记录下三个初始位置
            left1 = mCircle_1.getLeft();
            left2 = mCircle_2.getLeft();
            left3 = mCircle_3.getLeft();
            //让三个小圆平移
            ObjectAnimator one_three = ObjectAnimator.ofFloat(mCircle_1, "translationX", 0, left3 - left1, left2 - left1, 0);
            ObjectAnimator two_one = ObjectAnimator.ofFloat(mCircle_2, "translationX", 0, left1 - left2, left3 - left2, 0);
            ObjectAnimator three_two = ObjectAnimator.ofFloat(mCircle_3, "translationX", 0, left2 - left3, left1 - left3, 0);
            //让三个小原缩小
            ObjectAnimator smallAnimatorX_1 = ObjectAnimator.ofFloat(mCircle_1, "scaleX", 1.0f, 0.5f);
            ObjectAnimator smallAnimatorY_1 = ObjectAnimator.ofFloat(mCircle_1, "scaleY", 1.0f, 0.5f);
            ObjectAnimator smallAnimatorX_2 = ObjectAnimator.ofFloat(mCircle_2, "scaleX", 1.0f, 0.5f);
            ObjectAnimator smallAnimatorY_2 = ObjectAnimator.ofFloat(mCircle_2, "scaleY", 1.0f, 0.5f);
            ObjectAnimator smallAnimatorX_3 = ObjectAnimator.ofFloat(mCircle_3, "scaleX", 1.0f, 0.5f);
            ObjectAnimator smallAnimatorY_3 = ObjectAnimator.ofFloat(mCircle_3, "scaleY", 1.0f, 0.5f);

            one_three.setRepeatCount(ValueAnimator.INFINITE);
            two_one.setRepeatCount(ValueAnimator.INFINITE);
            three_two.setRepeatCount(ValueAnimator.INFINITE);
            smallAnimatorX_1.setRepeatCount(ValueAnimator.INFINITE);
            smallAnimatorY_1.setRepeatCount(ValueAnimator.INFINITE);
            // REVERSE makes the scale go from 1.0 to 0.5 on one pass and back to 1.0 on the next.
            // The translations simply restart each pass, since they already end at 0.
            smallAnimatorX_1.setRepeatMode(ObjectAnimator.REVERSE);
            smallAnimatorY_1.setRepeatMode(ObjectAnimator.REVERSE);
            smallAnimatorX_2.setRepeatCount(ValueAnimator.INFINITE);
            smallAnimatorY_2.setRepeatCount(ValueAnimator.INFINITE);
            smallAnimatorX_2.setRepeatMode(ObjectAnimator.REVERSE);
            smallAnimatorY_2.setRepeatMode(ObjectAnimator.REVERSE);
            smallAnimatorX_3.setRepeatCount(ValueAnimator.INFINITE);
            smallAnimatorY_3.setRepeatCount(ValueAnimator.INFINITE);
            smallAnimatorX_3.setRepeatMode(ObjectAnimator.REVERSE);
            smallAnimatorY_3.setRepeatMode(ObjectAnimator.REVERSE);

            // The set's duration and interpolator override each child's, so every pass lasts 1000
            // ms. CycleInterpolator(0.25f) maps progress t to sin(0.5πt), a quarter sine that
            // starts fast and slows to a stop.
            animSet.setDuration(1000);
            animSet.setInterpolator(new CycleInterpolator(0.25f));
            animSet.playTogether(one_three, two_one, three_two, smallAnimatorX_1, smallAnimatorY_1, smallAnimatorX_2, smallAnimatorY_2, smallAnimatorX_3, smallAnimatorY_3);
            animSet.start();
        }
        // Each time focus returns, start is called again, which restarts all children from their
        // first frame.
        if(hasFocus) {
            animSet.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView() {
        setContentView(R.layout.custom_loading);
        mCircle_1 = findViewById(R.id.circle_1);
        mCircle_2 = findViewById(R.id.circle_2);
        mCircle_3 = findViewById(R.id.circle_3);
        mTitle = (TextView) findViewById(R.id.content);
    }


}
