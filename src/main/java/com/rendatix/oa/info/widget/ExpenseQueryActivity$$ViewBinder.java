/*
 * Binds the views of ExpenseQueryActivity's layout to that activity's public fields and attaches
 * click handlers to the two date labels. unbind nulls those fields again. Each view is found with
 * findRequiredView, which fails when the id is missing from the layout. The quoted description
 * names the field, and the handler where there is one, that needed the view. The clicks go through
 * ButterKnife's DebouncingOnClickListener, which drops a click that comes too soon after another.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class ExpenseQueryActivity$$ViewBinder<T extends ExpenseQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler_expense, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.recycler_expense, "field 'mRv'");
    // One view fills the field and also takes the click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'mStartDateTv' and method 'clickStartDate'");
    target.mStartDateTv = finder.castView(view, R.id.tv_start_date, "field 'mStartDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickStartDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'mEndDateTv' and method 'clickEndDate'");
    target.mEndDateTv = finder.castView(view, R.id.tv_end_date, "field 'mEndDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEndDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.total_money, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.total_times, "field 'mTotalTimes'");
    target.mTotalTimes = finder.castView(view, R.id.total_times, "field 'mTotalTimes'");
    view = finder.findRequiredView(source, R.id.text_to, "field 'mTo'");
    target.mTo = finder.castView(view, R.id.text_to, "field 'mTo'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRv = null;
    target.mStartDateTv = null;
    target.mEndDateTv = null;
    target.mTotalMoney = null;
    target.mTotalTimes = null;
    target.mTo = null;
  }
}
