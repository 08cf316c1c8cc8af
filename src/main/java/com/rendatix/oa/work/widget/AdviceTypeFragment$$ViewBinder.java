/*
 * Connects the fragment's three list fields to views in its layout: bind looks up each id with the
 * finder, which fails with the quoted field description if the view is absent, casts it to
 * ListView and stores it on the target; unbind clears the same three fields so the fragment keeps
 * no views afterwards.
 */
package com.rendatix.oa.work.widget;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class AdviceTypeFragment$$ViewBinder<T extends com.rendatix.oa.work.widget.AdviceTypeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewFirst, "field 'listViewFirst'");
    target.listViewFirst = finder.castView(view, R.id.listViewFirst, "field 'listViewFirst'");
    view = finder.findRequiredView(source, R.id.listViewSecond, "field 'listViewSecond'");
    target.listViewSecond = finder.castView(view, R.id.listViewSecond, "field 'listViewSecond'");
    view = finder.findRequiredView(source, R.id.listViewThird, "field 'listViewThird'");
    target.listViewThird = finder.castView(view, R.id.listViewThird, "field 'listViewThird'");
  }

  @Override public void unbind(T target) {
    target.listViewFirst = null;
    target.listViewSecond = null;
    target.listViewThird = null;
  }
}
