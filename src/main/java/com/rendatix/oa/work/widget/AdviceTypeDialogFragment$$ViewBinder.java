/*
 * Links the dialog fragment's three ListView fields to views in its inflated layout, and clears
 * them on unbind.
 */
package com.rendatix.oa.work.widget;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class AdviceTypeDialogFragment$$ViewBinder<T extends com.rendatix.oa.work.widget.AdviceTypeDialogFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking one of these ids fails, naming the field in the
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewFirst, "field 'listViewFirst'");
    target.listViewFirst = finder.castView(view, R.id.listViewFirst, "field 'listViewFirst'");
    view = finder.findRequiredView(source, R.id.listViewSecond, "field 'listViewSecond'");
    target.listViewSecond = finder.castView(view, R.id.listViewSecond, "field 'listViewSecond'");
    view = finder.findRequiredView(source, R.id.listViewThird, "field 'listViewThird'");
    target.listViewThird = finder.castView(view, R.id.listViewThird, "field 'listViewThird'");
  }

  /**
   * Setting the fields to null releases the fragment's references to the old views.
   */
  @Override public void unbind(T target) {
    target.listViewFirst = null;
    target.listViewSecond = null;
    target.listViewThird = null;
  }
}
