/*
 * Binds the view with id recycler_work to the fragment's mRv field, failing inside the finder if
 * it is missing. Unbind nulls the field so the fragment keeps no view after teardown.
 */
package com.rendatix.oa.work.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class WorkFragment$$ViewBinder<T extends WorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_work, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.recycler_work, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
  }
}
