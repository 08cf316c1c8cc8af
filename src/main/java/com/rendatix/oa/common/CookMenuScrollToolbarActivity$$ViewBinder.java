/*
 * Binds the toolbar to CookMenuScrollToolbarActivity.mToolbar. bind looks up R.id.toolbar, fails
 * if it is absent, casts it and assigns the field; unbind sets the field back to null.
 */
package com.rendatix.oa.common;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class CookMenuScrollToolbarActivity$$ViewBinder<T extends CookMenuScrollToolbarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
