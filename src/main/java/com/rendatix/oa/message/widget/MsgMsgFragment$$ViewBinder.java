/*
 * Fills MsgMsgFragment's mRv with the RecyclerView whose id is recycler_msgmsg, failing with the
 * quoted field name if that view is missing; unbind sets mRv back to null.
 */
package com.rendatix.oa.message.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class MsgMsgFragment$$ViewBinder<T extends com.rendatix.oa.message.widget.MsgMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_msgmsg, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.recycler_msgmsg, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
  }
}
