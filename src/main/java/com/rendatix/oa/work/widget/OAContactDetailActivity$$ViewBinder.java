/*
 * Binds OAContactDetailActivity's list and toolbar fields to views from the given source and fails
 * through the finder when either id is missing. unbind nulls both fields so the activity stops
 * referencing those views.
 */
package com.rendatix.oa.work.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class OAContactDetailActivity$$ViewBinder<T extends OAContactDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
    target.mToolbar = null;
  }
}
