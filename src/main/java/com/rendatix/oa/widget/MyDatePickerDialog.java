/*
 * Date dialog in the Holo light spinner style that hides the day spinner, found by the platform's
 * internal id name, which leaves only year and month.
 */
package com.rendatix.oa.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * 年月选择框：滚轮式日期选择框，隐藏“日”一列，只选年和月
 */
public class MyDatePickerDialog extends DatePickerDialog {

    public MyDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, android.R.style.Theme_Holo_Light_Dialog, listener, year, monthOfYear, dayOfMonth);
        View day = getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        // If the id is not found, the day column stays visible. The listener still receives a day
        // either way.
        if (day != null) {
            day.setVisibility(View.GONE);
        }
    }

    public static MyDatePickerDialog newInstance(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        return new MyDatePickerDialog(context, listener, year, monthOfYear, dayOfMonth);
    }
}
