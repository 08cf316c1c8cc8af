/*
 * Binds the toolbar view into CommonFragmentActivity's mToolbar and sets it back to null on
 * unbind. A layout without the toolbar id makes findRequiredView fail the bind.
 */
package com.rendatix.oa.common;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class CommonFragmentActivity$$ViewBinder<T extends CommonFragmentActivity> implements ButterKnife.ViewBinder<T> {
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
