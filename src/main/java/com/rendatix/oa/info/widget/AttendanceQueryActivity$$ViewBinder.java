/*
 * Wires the attendance query screen's views into the activity's public fields and connects the two
 * date labels to the activity's date-picker handlers. bind looks up each view by resource id in
 * the given source, casts it to the field's type and stores it. For the two date labels it also
 * attaches debounced click listeners that call clickStartDate or clickEndDate. unbind clears the
 * same seven fields so the activity stops holding the views.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class AttendanceQueryActivity$$ViewBinder<T extends AttendanceQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // that text names the field or method a missing view would break.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler_attendance, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.recycler_attendance, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'mStartDateTv' and method 'clickStartDate'");
    target.mStartDateTv = finder.castView(view, R.id.tv_start_date, "field 'mStartDateTv'");
    // Taps pass through a debouncing listener, which ignores clicks that arrive while an earlier
    // one is still being handled, and then reach clickStartDate with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'mEndDateTv' and method 'clickEndDate'");
    target.mEndDateTv = finder.castView(view, R.id.tv_end_date, "field 'mEndDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEndDate(p0);
      }
    });
    // The remaining three views are plain field bindings with no click handling attached.
    view = finder.findRequiredView(source, R.id.total_early, "field 'mTotalEarly'");
    target.mTotalEarly = finder.castView(view, R.id.total_early, "field 'mTotalEarly'");
    view = finder.findRequiredView(source, R.id.text_to, "field 'mTo'");
    target.mTo = finder.castView(view, R.id.text_to, "field 'mTo'");
    view = finder.findRequiredView(source, R.id.total_later, "field 'mTotalLater'");
    target.mTotalLater = finder.castView(view, R.id.total_later, "field 'mTotalLater'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so no view reference outlives the bound layout.
    target.mToolbar = null;
    target.mRv = null;
    target.mStartDateTv = null;
    target.mEndDateTv = null;
    target.mTotalEarly = null;
    target.mTo = null;
    target.mTotalLater = null;
  }
}
