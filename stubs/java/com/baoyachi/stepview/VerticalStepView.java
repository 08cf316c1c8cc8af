package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the StepView library (not served): steps listed top to bottom, each with its icon,
 * joined by a line. Steps up to the completing position are done (complete icon, done colours),
 * the one at the position gets the attention icon, later ones the default icon and colours.
 */
public class VerticalStepView extends LinearLayout {
    private final Paint linePaint = new Paint();
    private List<String> texts = new ArrayList<>();
    private int position = -1;
    private float linePadding = 1;
    private int completedLineColor, unCompletedLineColor, completedTextColor, unCompletedTextColor;
    private Drawable completeIcon, defaultIcon, attentionIcon;

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        this.position = position;
        return refresh();
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        this.texts = texts;
        return refresh();
    }

    /** The share of the gap between two icons that their joining line covers. */
    public VerticalStepView setLinePaddingProportion(float proportion) {
        linePadding = proportion;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        return refresh();
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        return refresh();
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return refresh();
    }

    private VerticalStepView refresh() {
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < texts.size(); i++) {
            TextView step = new TextView(getContext());
            step.setText(texts.get(i));
            step.setTextColor(i <= position ? completedTextColor : unCompletedTextColor);
            Drawable icon = i == position ? attentionIcon : i < position ? completeIcon : defaultIcon;
            if (icon != null) icon = icon.getConstantState().newDrawable().mutate();
            step.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            step.setCompoundDrawablePadding(padding);
            step.setPadding(0, padding, 0, padding);
            addView(step);
        }
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < getChildCount(); i++) {
            TextView above = (TextView) getChildAt(i - 1);
            View below = getChildAt(i);
            Drawable icon = above.getCompoundDrawables()[0];
            float x = above.getLeft() + above.getPaddingLeft() + (icon == null ? 0 : icon.getBounds().width() / 2f);
            float from = above.getTop() + above.getHeight() / 2f, to = below.getTop() + below.getHeight() / 2f;
            float gap = (to - from) * (1 - linePadding) / 2;
            linePaint.setColor(i <= position ? completedLineColor : unCompletedLineColor);
            canvas.drawLine(x, from + gap, x, to - gap, linePaint);
        }
    }
}
