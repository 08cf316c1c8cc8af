/*
 * Frame holding one GestureDrawline that fills it. The caller attaches the frame to a parent with
 * setParentView and later asks it to clear the drawn path after a delay.
 */
package com.rendatix.oa.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 手势密码的容器，放进界面里的手势布局中
 */
public class GestureContentView extends FrameLayout {

    private final GestureDrawline gestureDrawline;

    /**
     * @param isVerify 是否校验模式，校验模式下与passWord比较
     */
    public GestureContentView(Context context, boolean isVerify, String passWord,
                              GestureDrawline.GestureCallBack callBack) {
        super(context);
        gestureDrawline = new GestureDrawline(context, isVerify, passWord, callBack);
        addView(gestureDrawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setParentView(ViewGroup parent) {
        // The parent gets plain ViewGroup layout params, so any ViewGroup can host the frame.
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 过delayTime毫秒后清掉连线
     */
    public void clearDrawlineState(long delayTime) {
        // Delegates to the drawing view, which cancels any earlier pending clear first.
        gestureDrawline.clearDrawlineState(delayTime);
    }
}
