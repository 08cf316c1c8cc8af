/*
 * Binds the toolbar and the search RecyclerView of a QueryActivity into its fields, raising an
 * error naming the field when either id is missing, and nulls both fields on unbind.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class QueryActivity$$ViewBinder<T extends QueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rv_search, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_search, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
