/*
 * Fills MyAppointmentFragment's mRv from the view with id rv and mSrl from srl, casting each to
 * its field type and naming the field in the failure message if a view is missing; unbind clears
 * both.
 */
package com.rendatix.oa.message.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class MyAppointmentFragment$$ViewBinder<T extends com.rendatix.oa.message.widget.MyAppointmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = (SwipeRefreshLayout) finder.castView(view, R.id.srl, "field 'mSrl'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mSrl = null;
  }
}
