/*
 * Copies four views from a layout into OAContactListActivity's fields and clears them again. bind
 * finds each required view by its resource id in source and casts it to the field's type, and
 * unbind sets the same four fields back to null.
 */
package com.rendatix.oa.message.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.lapism.searchview.SearchView;
import com.rendatix.oa.R;

public class OAContactListActivity$$ViewBinder<T extends OAContactListActivity>
implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted string names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mToolbar = null;
    target.mSrl = null;
    target.mSearchView = null;
  }
}
