/*
 * Fills the five view fields of SelectCountryActivity from the inflated layout and clears them
 * again. bind looks up each view by resource id in source and casts it to the field's declared
 * type. unbind nulls the same five fields so the activity stops holding references to those views.
 */
package com.rendatix.oa.main.widget;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rendatix.oa.R;
import com.rendatix.oa.widget.LetterBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SelectCountryActivity$$ViewBinder<T extends SelectCountryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup and cast come in pairs per field. The quoted field name only appears in the error
   * raised when an id is missing from the layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.letter_bar, "field 'mLetterBar'");
    target.mLetterBar = finder.castView(view, R.id.letter_bar, "field 'mLetterBar'");
    view = finder.findRequiredView(source, R.id.tip_text, "field 'mTipText'");
    target.mTipText = finder.castView(view, R.id.tip_text, "field 'mTipText'");
    view = finder.findRequiredView(source, R.id.list, "field 'stickyList'");
    target.stickyList = finder.castView(view, R.id.list, "field 'stickyList'");
    view = finder.findRequiredView(source, R.id.content_loading, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.content_loading, "field 'mPb'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override public void unbind(T target) {
    target.mLetterBar = null;
    target.mTipText = null;
    target.stickyList = null;
    target.mPb = null;
    target.mContainer = null;
  }
}
