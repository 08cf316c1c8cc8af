/*
 * Fills the toolbar and text-field references of a SetTextInfoActivity from its inflated layout
 * and nulls both on unbind. Both lookups are required ones, so a layout lacking either id fails
 * during bind.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class SetTextInfoActivity$$ViewBinder<T extends SetTextInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_info, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.et_info, "field 'mEt'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEt = null;
  }
}
