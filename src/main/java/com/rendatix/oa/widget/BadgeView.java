/*
 * A counter label that sits on a target view inside a FrameLayout. The constructor sets
 * FrameLayout layout params, which setBadgeGravity and setBadgeMargin later cast and change. Those
 * params travel with the badge when setTargetView adds it to a FrameLayout.
 */
package com.rendatix.oa.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：盖在目标控件的一角显示数字，数字为0时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(dip2px(5), dip2px(1), dip2px(5), dip2px(1));
        setBackground(9, Color.RED);
        // Starts hidden, with the text "0".
        setBadgeCount(0);
    }

    public void setBackground(int dipRadius, int badgeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dip2px(dipRadius));
        drawable.setColor(badgeColor);
        setBackground(drawable);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Any count of 0 or less hides the badge, for example -3.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public int getBadgeCount() {
        try {
            // The count is read back from the text, and text that isn't a number gives 0.
            return Integer.parseInt(getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    public void setBadgeMargin(int dipMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dip2px(dipMargin), dip2px(dipMargin), dip2px(dipMargin), dip2px(dipMargin));
        setLayoutParams(params);
    }

    /**
     * 目标的父控件不是FrameLayout时，用一个FrameLayout在原位置包住目标和角标
     */
    public void setTargetView(View target) {
        // A view can have only one parent, so the badge is detached before it is added again.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A target with no parent is left alone, and the badge stays detached.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            // The wrapper takes the target's index and layout params, so the surrounding layout is
            // unchanged.
            parent.addView(container, index, params);
            // The target fills the wrapper, so the badge lines up with the target's corners.
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }

    private int dip2px(float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }
}
