/*
 * Copies the list and refresh views from a layout into SystemNoticeFragment's fields by resource
 * id, casting each to the field's type, and unbind sets both fields back to null.
 */
package com.rendatix.oa.message.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class SystemNoticeFragment$$ViewBinder<T extends SystemNoticeFragment>
implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
  }

  /**
   * After unbind the fragment must not touch mRv or mSrl, since both are null.
   */
  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mSrl = null;
  }
}
