/*
 * Binds the contact-detail activity's ten view fields from the layout and attaches click listeners
 * that forward the send-message and add buttons to clickSendMsg and clickAdd; unbind clears all
 * ten fields.
 */
package com.rendatix.oa.message.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;
import com.rendatix.oa.widget.CircleImageView;

public class ContactDetailActivity$$ViewBinder<T extends ContactDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.iv_avatar, "field 'mAvatar'");
    // The description names both the field and the method, so a missing id reports that both
    // bindings failed.
    view = finder.findRequiredView(source, R.id.btn_send_msg, "field 'mSendMsg' and method 'clickSendMsg'");
    target.mSendMsg = finder.castView(view, R.id.btn_send_msg, "field 'mSendMsg'");
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a rapid double tap calls clickSendMsg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendMsg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mAdd' and method 'clickAdd'");
    target.mAdd = finder.castView(view, R.id.btn_add, "field 'mAdd'");
    // The same debounce matters here because each clickAdd call opens a new dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mSign'");
    target.mSign = finder.castView(view, R.id.tv_sign, "field 'mSign'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mCompany'");
    target.mCompany = finder.castView(view, R.id.tv_company, "field 'mCompany'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'mDepartment'");
    target.mDepartment = finder.castView(view, R.id.tv_department, "field 'mDepartment'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'mJob'");
    target.mJob = finder.castView(view, R.id.tv_job, "field 'mJob'");
    view = finder.findRequiredView(source, R.id.tv_contact_type, "field 'mContactType'");
    target.mContactType = finder.castView(view, R.id.tv_contact_type, "field 'mContactType'");
  }

  @Override
  public void unbind(T target) {
    // Every field is cleared, including both buttons; the click listeners stay attached to the
    // views themselves.
    target.mToolbar = null;
    target.mAvatar = null;
    target.mSendMsg = null;
    target.mAdd = null;
    target.mName = null;
    target.mSign = null;
    target.mCompany = null;
    target.mDepartment = null;
    target.mJob = null;
    target.mContactType = null;
  }
}
