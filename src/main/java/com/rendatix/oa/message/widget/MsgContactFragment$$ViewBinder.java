/*
 * Fills MsgContactFragment's mIndexableRv from the view with id recycler_msgcontact and mRefresh
 * from refreshLayout, casting each explicitly to its field type. The quoted strings name the field
 * in the failure message when a view is missing, and unbind nulls both fields.
 */
package com.rendatix.oa.message.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;
import com.rendatix.oa.widget.IndexableRecycleView;

public class MsgContactFragment$$ViewBinder<T extends com.rendatix.oa.message.widget.MsgContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_msgcontact, "field 'mIndexableRv'");
    target.mIndexableRv = (IndexableRecycleView) finder.castView(view, R.id.recycler_msgcontact, "field 'mIndexableRv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefresh'");
    target.mRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mIndexableRv = null;
    target.mRefresh = null;
  }
}
