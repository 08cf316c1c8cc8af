/*
 * Wires the change-password screen's views into a ChangePsdActivity. bind looks up the three
 * password EditTexts and the toolbar and stores them in the target's public fields. It then
 * attaches click listeners that forward the forget-password link to clickForgetPsd and the submit
 * button to clickSubmit. unbind clears the four view fields but leaves the listeners on the views.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class ChangePsdActivity$$ViewBinder<T extends ChangePsdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // ids fails at bind time instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.et_old_psd, "field 'mOldPsd'");
    target.mOldPsd = finder.castView(view, R.id.et_old_psd, "field 'mOldPsd'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'mNewPsd'");
    target.mNewPsd = finder.castView(view, R.id.et_new_password, "field 'mNewPsd'");
    view = finder.findRequiredView(source, R.id.et_new_password2, "field 'mNewPsd2'");
    target.mNewPsd2 = finder.castView(view, R.id.et_new_password2, "field 'mNewPsd2'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.forget_psd, "method 'clickForgetPsd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickForgetPsd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickSubmit(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mOldPsd = null;
    target.mNewPsd = null;
    target.mNewPsd2 = null;
    target.mToolbar = null;
  }
}
