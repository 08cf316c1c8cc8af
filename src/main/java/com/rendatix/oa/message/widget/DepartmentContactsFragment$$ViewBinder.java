/*
 * Fills a DepartmentContactsFragment's mRv and mSrl fields from the views with ids rv and srl,
 * casting each to the field's type, and clears both fields again in unbind so the fragment stops
 * holding those views.
 */
package com.rendatix.oa.message.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class DepartmentContactsFragment$$ViewBinder<T extends com.rendatix.oa.message.widget.DepartmentContactsFragment> implements ButterKnife.ViewBinder<T> {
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
