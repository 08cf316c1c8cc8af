/*
 * Connects BookMeetingRoomActivity's toolbar, start date text and recycler view fields to layout
 * views by id, failing with the quoted description if one is missing. Clicks on the date text go
 * to clickTvStartDate through ButterKnife's debouncing listener, which drops rapid repeat clicks.
 * unbind clears the three fields but leaves the click listener on the view.
 */
package com.rendatix.oa.work.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class BookMeetingRoomActivity$$ViewBinder<T extends com.rendatix.oa.work.widget.BookMeetingRoomActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'mStartDateTv' and method 'clickTvStartDate'");
    target.mStartDateTv = finder.castView(view, R.id.tv_start_date, "field 'mStartDateTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickTvStartDate(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mStartDateTv = null;
    target.mRv = null;
  }
}
