/*
 * Binds the views of ExpenseQueryActivity2's layout to that activity's public fields, attaches a
 * click handler to the month label, and nulls the fields on unbind. Each view is found with
 * findRequiredView, which fails when the id is missing. The quoted description names the field,
 * and the handler where there is one. The click goes through a DebouncingOnClickListener, which
 * drops a click that comes too soon after another.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class ExpenseQueryActivity2$$ViewBinder<T extends ExpenseQueryActivity2> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.tv_note1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_note1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_note2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv_note2, "field 'mTv2'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRv = null;
    target.mStartDateTv = null;
    target.mTv1 = null;
    target.mTv2 = null;
  }
}
