/*
 * Binds SocialsecurityActivity's toolbar and list to their views by id, failing when either view
 * is missing from the layout. unbind then nulls both fields.
 */
package com.rendatix.oa.life.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class SocialsecurityActivity$$ViewBinder<T extends SocialsecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rv_search, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_search, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // After this call, code that reads either field gets null.
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
