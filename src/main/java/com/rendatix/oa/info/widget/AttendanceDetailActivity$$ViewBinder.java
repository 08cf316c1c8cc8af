/*
 * Butter Knife binder that assigns AttendanceDetailActivity's RecyclerView and toolbar by view ID.
 * It fails if either view is absent from the layout, and unbind nulls both fields.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

// Generated code from Butter Knife. Do not modify!
public class AttendanceDetailActivity$$ViewBinder<T extends AttendanceDetailActivity> implements ButterKnife.ViewBinder<T> {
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
