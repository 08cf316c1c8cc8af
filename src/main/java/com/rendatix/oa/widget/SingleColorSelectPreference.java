/*
 * Preference row that lists a fixed set of colors as checkbox items in a flow layout and lets at
 * most one be checked at a time. The color ints and title strings come from array resources named
 * by the zq_preference attributes. onBindView rebuilds the items from the color array on every
 * bind. The selection lives only in the checkboxes; nothing here stores or reads a preference
 * value.
 */
package com.rendatix.oa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.rendatix.oa.R;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class SingleColorSelectPreference extends Preference {
    /**
     * The item at index i gets its pane filled with colors[i].
     */
    private int[] colors;
    private FlowLayout mFl;

    private List<CheckBox> cbs = new ArrayList<>();
    private String[] colorTitles;

    public SingleColorSelectPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleColorSelectPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutResource(R.layout.preference_color);
        // Attribute indexes 0 and 1 must point to an int array and a string array; if an attribute
        // is missing, getResourceId returns 0 and the resource lookup throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.zq_preference);
        colors = context.getResources().getIntArray(a.getResourceId(0, 0));
        colorTitles = context.getResources().getStringArray(a.getResourceId(1, 0));
        a.recycle();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mFl = (FlowLayout) view.findViewById(R.id.radio_group);
        // Clearing both the layout and cbs on each bind keeps cbs matched to the boxes now on
        // screen, so the exclusivity loop never touches boxes from an earlier bind.
        mFl.removeAllViews();
        cbs.clear();
        for (int i = 0; i < colors.length; i++) {
            View item = View.inflate(getContext(), R.layout.item_preference_color, null);
            View colorPane = item.findViewById(R.id.color_pane);
            CheckBox colorCb = (CheckBox) item.findViewById(R.id.rb_color);
            colorPane.setBackgroundColor(colors[i]);
            colorCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //只有一个控件是选中的
                    if(!isChecked) {
                        return;
                    }
                    for(CheckBox c : cbs) {
                        if(c != buttonView && c.isChecked()) {
                            c.setChecked(false);
                        }
                    }
                }
            });
            cbs.add(colorCb);

            mFl.addView(item);
        }
    }



}
