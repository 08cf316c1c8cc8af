/*
 * Connects RepairDetailActivity's three bound fields to views in its inflated layout. bind looks
 * up the list, toolbar and refresh layout by id and casts each into the target. unbind sets the
 * same fields back to null so the activity no longer references those views.
 */
package com.rendatix.oa.life.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class RepairDetailActivity$$ViewBinder<T extends RepairDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id fails at bind time, and the quoted
    // field text names the field in that failure.
    view = finder.findRequiredView(source, R.id.rv_repair_detail, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv_repair_detail, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mToolbar = null;
    target.mSrl = null;
  }
}
