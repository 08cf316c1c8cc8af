/*
 * Binds VideoListFragment's list and refresh-layout fields to the rv and srl views of the
 * fragment's layout, failing if either is missing, and nulls both on unbind so the fragment keeps
 * no destroyed views.
 */
package com.rendatix.oa.work.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class VideoListFragment$$ViewBinder<T extends VideoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
    target.mSrl = null;
  }
}
