/*
 * Connects MeetingroomDetailActivity's toolbar and recycler view fields to their layout views by
 * id, failing with the quoted field description if either is missing; unbind sets both fields back
 * to null.
 */
package com.rendatix.oa.work.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class MeetingroomDetailActivity$$ViewBinder<T extends com.rendatix.oa.work.widget.MeetingroomDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRv = null;
  }
}
