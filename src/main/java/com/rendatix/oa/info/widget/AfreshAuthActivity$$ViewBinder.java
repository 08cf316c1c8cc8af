/*
 * Butter Knife binder that connects AfreshAuthActivity's toolbar, submit button and password field
 * to views found by ID in the inflated layout. bind must run before the activity uses those
 * fields, and unbind nulls them so the activity stops holding view references.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;
import com.rendatix.oa.widget.ClearEditText;

// Generated code from Butter Knife. Do not modify!
public class AfreshAuthActivity$$ViewBinder<T extends AfreshAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The submit button gets a debouncing listener, so a burst of rapid taps calls
    // submitOApassword only once.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submitOApassword'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submitOApassword();
      }
    });
    view = finder.findRequiredView(source, R.id.et_oa_pwd, "field 'etOaPwd'");
    target.etOaPwd = finder.castView(view, R.id.et_oa_pwd, "field 'etOaPwd'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btnSubmit = null;
    target.etOaPwd = null;
  }
}
