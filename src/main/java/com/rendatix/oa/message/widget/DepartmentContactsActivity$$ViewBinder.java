/*
 * Binds the department screen's toolbar and fragment container to the activity's fields, failing
 * if either id is missing, and nulls both fields on unbind.
 */
package com.rendatix.oa.message.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class DepartmentContactsActivity$$ViewBinder<T extends DepartmentContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against each field's type, Toolbar and FrameLayout here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mContainer = null;
  }
}
