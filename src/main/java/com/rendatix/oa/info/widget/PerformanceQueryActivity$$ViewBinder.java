/*
 * Binds PerformanceQueryActivity's spinner, toolbar and recycler view by id, throwing when any of
 * them is missing from the source. unbind clears the three fields again. No click handlers are
 * set.
 */
package com.rendatix.oa.info.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class PerformanceQueryActivity$$ViewBinder<T extends com.rendatix.oa.info.widget.PerformanceQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler_performance, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.recycler_performance, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.mSpinner = null;
    target.mToolbar = null;
    target.mRv = null;
  }
}
