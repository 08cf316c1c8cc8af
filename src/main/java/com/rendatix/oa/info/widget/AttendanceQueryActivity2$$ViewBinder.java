/*
 * Wires the attendance query screen's views into the activity. bind looks up seven required views
 * by id, casts each to its field type and stores it on the target, and gives the start-date label
 * a click handler that forwards to clickStartDate. unbind nulls the same seven fields so the
 * activity no longer holds them; the click listener stays on the view.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class AttendanceQueryActivity2$$ViewBinder<T extends AttendanceQueryActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler_attendance, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.recycler_attendance, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'mStartDateTv' and method 'clickStartDate'");
    target.mStartDateTv = (TextView) finder.castView(view, R.id.tv_start_date, "field 'mStartDateTv'");
    // The debouncing listener collapses a burst of quick taps into one, so a burst opens the date
    // picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartDate(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_note1, "field 'mTv1'");
    target.mTv1 = (TextView) finder.castView(view, R.id.tv_note1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_note2, "field 'mTv2'");
    target.mTv2 = (TextView) finder.castView(view, R.id.tv_note2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.tv_note3, "field 'mTv3'");
    target.mTv3 = (TextView) finder.castView(view, R.id.tv_note3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.tv_note4, "field 'mTv4'");
    target.mTv4 = (TextView) finder.castView(view, R.id.tv_note4, "field 'mTv4'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRv = null;
    target.mStartDateTv = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
  }
}
