/*
 * Binds the list into mRv and the toolbar into mToolbar for CommonTwoTextActivity, each as a
 * required view that fails the bind if missing, and nulls both on unbind.
 */
package com.rendatix.oa.common;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class CommonTwoTextActivity$$ViewBinder<T extends CommonTwoTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mToolbar = null;
  }
}
