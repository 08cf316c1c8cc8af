/*
 * Fills an ExpenseDetailActivity's recycler view, swipe-refresh layout and toolbar fields from its
 * layout, throwing through findRequiredView if an id is missing. No click handlers are attached.
 * unbind resets the same three fields to null.
 */
package com.rendatix.oa.info.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class ExpenseDetailActivity$$ViewBinder<T extends ExpenseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The target's fields are public, so they are assigned directly here.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
    target.mSrl = null;
    target.mToolbar = null;
  }
}
