/*
 * Wires AdviceFragment's RecyclerView and SwipeRefreshLayout for ButterKnife, throwing when either
 * id is missing from the source, and nulls both fields on unbind. The fields must stay non-private
 * for these assignments.
 */
package com.rendatix.oa.info.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class AdviceFragment$$ViewBinder<T extends AdviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
