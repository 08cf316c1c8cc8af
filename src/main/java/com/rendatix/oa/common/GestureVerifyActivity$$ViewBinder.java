/*
 * Binds the activity's toolbar field to the view with id toolbar. Clicks on tv_login_out go to
 * clickLoginOut through a debouncing listener, which drops further clicks that arrive right after
 * one has been handled.
 */
package com.rendatix.oa.common;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class GestureVerifyActivity$$ViewBinder<T extends GestureVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_login_out, "method 'clickLoginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLoginOut(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the click listener stays attached to the logout view.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
