/*
 * Butter Knife binder that assigns AppPreferenceActivity's toolbar and fragment container from the
 * layout by ID. It throws if either view is missing, and unbind clears both fields.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

// Generated code from Butter Knife. Do not modify!
public class AppPreferenceActivity$$ViewBinder<T extends AppPreferenceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mContainer = null;
  }
}
