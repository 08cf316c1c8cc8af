/*
 * Binds LoginActivity's username, password, toolbar and find-password views to its fields by id.
 * The find-password text and the login button get debounced click listeners that call findPwd and
 * clickLogin, and unbind clears the four fields.
 */
package com.rendatix.oa.main.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class LoginActivity$$ViewBinder<T extends com.rendatix.oa.main.widget.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.et_username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.et_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The find-password text is both a field and a click target, so one lookup feeds both.
    view = finder.findRequiredView(source, R.id.tv_findpwd, "field 'mFindpwd' and method 'findPwd'");
    target.mFindpwd = finder.castView(view, R.id.tv_findpwd, "field 'mFindpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPwd(p0);
      }
    });
    // The login button has no field; it is looked up only to attach the listener, and a missing id
    // still makes bind fail.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'clickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mUsername = null;
    target.mPassword = null;
    target.mToolbar = null;
    target.mFindpwd = null;
  }
}
