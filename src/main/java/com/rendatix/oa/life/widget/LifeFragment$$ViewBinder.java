/*
 * Looks up the required view recycler_life in the given source, casts it into LifeFragment's
 * mRecyclerView field, and on unbind sets that field back to null so the fragment stops
 * referencing it.
 */
package com.rendatix.oa.life.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class LifeFragment$$ViewBinder<T extends LifeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_life, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_life, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
