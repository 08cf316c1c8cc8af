/*
 * Copies view references from the inflated layout into the spinner, toolbar and list fields of a
 * RoomFeeQueryActivity, and clears them again on unbind. Each lookup is a required one, so a
 * layout missing any of the three ids fails during bind instead of leaving a field null.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class RoomFeeQueryActivity$$ViewBinder<T extends RoomFeeQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler_performance, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.recycler_performance, "field 'mRv'");
  }

  /**
   * Nulls exactly the three fields that bind filled, so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mSpinner = null;
    target.mToolbar = null;
    target.mRv = null;
  }
}
