/*
 * Connects a CookMenuActivity to its layout: bind puts the view with id toolbar into mToolbar,
 * failing with the quoted field name if it is absent, and unbind sets the field back to null.
 */
package com.rendatix.oa.life.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class CookMenuActivity$$ViewBinder<T extends CookMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
  }
}
