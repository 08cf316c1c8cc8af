/*
 * Connects a CateenOrderFragment to its layout. bind looks up the views with ids rv and srl in the
 * source and casts them into the fragment's mRv and mSrl fields, reporting the quoted field name
 * when a view is missing. unbind sets both fields back to null.
 */
package com.rendatix.oa.life.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class CateenOrderFragment$$ViewBinder<T extends CateenOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mSrl = null;
  }
}
