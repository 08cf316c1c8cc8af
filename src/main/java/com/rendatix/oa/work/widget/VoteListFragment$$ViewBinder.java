/*
 * Looks up the swipe-refresh container and the list view in the inflated layout and stores them in
 * the fragment's fields; a missing id fails inside the finder. Unbind nulls both so the fragment
 * holds no views after teardown.
 */
package com.rendatix.oa.work.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class VoteListFragment$$ViewBinder<T extends VoteListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = (SwipeRefreshLayout) finder.castView(view, R.id.srl, "field 'mSrl'");
    view = (View) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.mSrl = null;
    target.mRv = null;
  }
}
