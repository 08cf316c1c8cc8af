/*
 * Binds the contact-list screen's toolbar, progress bar and container from the inflated layout
 * onto the activity's fields, and clears those fields again on unbind.
 */
package com.rendatix.oa.message.widget;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class CompanyContactListActivity$$ViewBinder<T extends CompanyContactListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is absent, so a layout
    // missing any of these three ids stops binding here; castView then converts the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.progress_bar, "field 'mPb'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the three references lets the activity release its views after unbinding.
    target.mToolbar = null;
    target.mPb = null;
    target.mContainer = null;
  }
}
