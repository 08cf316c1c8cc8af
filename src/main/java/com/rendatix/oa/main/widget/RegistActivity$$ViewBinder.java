/*
 * Connects a RegistActivity's registration-form views to its fields and click handlers. bind looks
 * up each view by resource id in the given source and casts it into the matching target field. For
 * five views it also installs a click listener that calls the activity's handler. unbind later
 * nulls the sixteen view fields, so bind must run before the activity touches any of them, and
 * after unbind they are null again.
 */
package com.rendatix.oa.main.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that names the quoted field or method when an id is
   * absent from the layout, so every id used here must exist in the activity's layout. The single
   * view variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_regist_country, "field 'mCountry'");
    target.mCountry = finder.castView(view, R.id.tv_regist_country, "field 'mCountry'");
    view = finder.findRequiredView(source, R.id.tv_regist_code, "field 'mCountryCode'");
    target.mCountryCode = finder.castView(view, R.id.tv_regist_code, "field 'mCountryCode'");
    view = finder.findRequiredView(source, R.id.et_regist_phonenum, "field 'et_regist_phonenum'");
    target.et_regist_phonenum = finder.castView(view, R.id.et_regist_phonenum, "field 'et_regist_phonenum'");
    // The register button both fills btn_regist and gets a click listener. The debouncing listener
    // drops rapid repeat clicks, so a quick double tap does not run clickRegist twice.
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btn_regist' and method 'clickRegist'");
    target.btn_regist = finder.castView(view, R.id.btn_regist, "field 'btn_regist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickRegist(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_regist_checknum, "field 'mVCode'");
    target.mVCode = finder.castView(view, R.id.et_regist_checknum, "field 'mVCode'");
    // The et_password view goes into mmPassword and et_password_again into mPassword.
    // RegistActivity compares the two in pwdIsEqual and sends mPassword's text as the password.
    view = finder.findRequiredView(source, R.id.et_password, "field 'mmPassword'");
    target.mmPassword = finder.castView(view, R.id.et_password, "field 'mmPassword'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.et_password_again, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.btn_regist_next, "field 'mVcodeBtn' and method 'clickRegistNext'");
    target.mVcodeBtn = finder.castView(view, R.id.btn_regist_next, "field 'mVcodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickRegistNext(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_regist_last, "field 'btn_last' and method 'clickRegistLast'");
    target.btn_last = finder.castView(view, R.id.btn_regist_last, "field 'btn_last'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickRegistLast(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pageone, "field 'mPageone'");
    target.mPageone = finder.castView(view, R.id.ll_pageone, "field 'mPageone'");
    view = finder.findRequiredView(source, R.id.ll_pagetwo, "field 'mPagetwo'");
    target.mPagetwo = finder.castView(view, R.id.ll_pagetwo, "field 'mPagetwo'");
    view = finder.findRequiredView(source, R.id.ll_pagethree, "field 'mPagethree'");
    target.mPagethree = finder.castView(view, R.id.ll_pagethree, "field 'mPagethree'");
    view = finder.findRequiredView(source, R.id.tv_regist_time, "field 'mTimeTip'");
    target.mTimeTip = finder.castView(view, R.id.tv_regist_time, "field 'mTimeTip'");
    view = finder.findRequiredView(source, R.id.tv_mesg_tip, "field 'mMesgTip'");
    target.mMesgTip = finder.castView(view, R.id.tv_mesg_tip, "field 'mMesgTip'");
    view = finder.findRequiredView(source, R.id.cb_tongxunlu, "field 'mTongxunlu'");
    target.mTongxunlu = finder.castView(view, R.id.cb_tongxunlu, "field 'mTongxunlu'");
    // The agreement text and the country-code row only get click handlers and no field, so unbind
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'clickUserAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickUserAgreement(view);
      }
    });
    view = finder.findRequiredView(source, R.id.country_code, "method 'clickCountryCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickCountryCode(view);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay on the views, and their
   * closures still hold target.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mCountry = null;
    target.mCountryCode = null;
    target.et_regist_phonenum = null;
    target.btn_regist = null;
    target.mVCode = null;
    target.mmPassword = null;
    target.mPassword = null;
    target.mVcodeBtn = null;
    target.btn_last = null;
    target.mPageone = null;
    target.mPagetwo = null;
    target.mPagethree = null;
    target.mTimeTip = null;
    target.mMesgTip = null;
    target.mTongxunlu = null;
  }
}
