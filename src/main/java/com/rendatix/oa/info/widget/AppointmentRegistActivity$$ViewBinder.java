/*
 * Connects each annotated view field of the registration activity to its view in the inflated
 * layout, and wires four clickable views to the activity's handlers. bind looks up every id with
 * findRequiredView, so a layout that lacks any of them fails at bind time with a message naming
 * the field or method. castView then converts the found view to the field's declared type. unbind
 * nulls the same fields so the activity keeps no view references once its views are released.
 */
package com.rendatix.oa.info.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

/**
 * Generic over T extending the activity, so one binder serves the activity and any subclass,
 * reaching the fields as public members.
 */
public class AppointmentRegistActivity$$ViewBinder<T extends AppointmentRegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and finder supplies the lookup strategy for it. The
   * single view variable is reused for every lookup, so each listener has to be attached before
   * view is reassigned to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.come_phone, "field 'mComePhone'");
    target.mComePhone = finder.castView(view, R.id.come_phone, "field 'mComePhone'");
    view = finder.findRequiredView(source, R.id.come_name, "field 'mComeName'");
    target.mComeName = finder.castView(view, R.id.come_name, "field 'mComeName'");
    view = finder.findRequiredView(source, R.id.come_company, "field 'mComeCompany'");
    target.mComeCompany = finder.castView(view, R.id.come_company, "field 'mComeCompany'");
    view = finder.findRequiredView(source, R.id.come_date, "field 'mComeDate'");
    target.mComeDate = finder.castView(view, R.id.come_date, "field 'mComeDate'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'mComeCardNumber'");
    target.mComeCardNumber = finder.castView(view, R.id.card_number, "field 'mComeCardNumber'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.radio_group, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.cb_is_other, "field 'mIsOther'");
    target.mIsOther = finder.castView(view, R.id.cb_is_other, "field 'mIsOther'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.meet_phone, "field 'mMeetPhone'");
    target.mMeetPhone = finder.castView(view, R.id.meet_phone, "field 'mMeetPhone'");
    view = finder.findRequiredView(source, R.id.meet_name, "field 'mMeetName'");
    target.mMeetName = finder.castView(view, R.id.meet_name, "field 'mMeetName'");
    // The submit button is both a field and a click target, so its lookup message names both uses.
    // The listener is attached to the same found view right after the cast.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'clickSumbit'");
    target.mSubmit = finder.castView(view, R.id.btn_submit, "field 'mSubmit'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run once
    // after a click, so a fast double tap reaches clickSumbit a single time.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickSumbit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spinner_reason, "field 'mSpinnerReason'");
    target.mSpinnerReason = finder.castView(view, R.id.spinner_reason, "field 'mSpinnerReason'");
    view = finder.findRequiredView(source, R.id.mail, "field 'mMail'");
    target.mMail = finder.castView(view, R.id.mail, "field 'mMail'");
    view = finder.findRequiredView(source, R.id.other_container, "field 'mOtherContainer'");
    target.mOtherContainer = finder.castView(view, R.id.other_container, "field 'mOtherContainer'");
    // The minus and add icons follow the same field-plus-handler pattern as submit, each with its
    // own debounced listener calling back into the activity.
    view = finder.findRequiredView(source, R.id.minus, "field 'mMinus' and method 'clickMinus'");
    target.mMinus = finder.castView(view, R.id.minus, "field 'mMinus'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickMinus(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'clickAdd'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_info_container, "field 'mOtherInfoContainer'");
    target.mOtherInfoContainer = finder.castView(view, R.id.other_info_container, "field 'mOtherInfoContainer'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'mRbMan'");
    target.mRbMan = finder.castView(view, R.id.rb_man, "field 'mRbMan'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'mRbWoman'");
    target.mRbWoman = finder.castView(view, R.id.rb_woman, "field 'mRbWoman'");
    view = finder.findRequiredView(source, R.id.remark_container, "field 'mRemarkContainer'");
    target.mRemarkContainer = finder.castView(view, R.id.remark_container, "field 'mRemarkContainer'");
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.remark, "field 'mRemark'");
    // The date row has only a click handler and no field, so the view is looked up but never
    // stored, and it does not appear in unbind.
    view = finder.findRequiredView(source, R.id.ll_come_date, "method 'clickDate'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickDate(p0);
      }
    });
  }

  /**
   * Clears every field assigned in bind. The click listeners set in bind stay on their views and
   * still hold target, so they are not released here.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mComePhone = null;
    target.mComeName = null;
    target.mComeCompany = null;
    target.mComeDate = null;
    target.mComeCardNumber = null;
    target.mRg = null;
    target.mIsOther = null;
    target.mSpinner = null;
    target.mMeetPhone = null;
    target.mMeetName = null;
    target.mSubmit = null;
    target.mSpinnerReason = null;
    target.mMail = null;
    target.mOtherContainer = null;
    target.mMinus = null;
    target.mAdd = null;
    target.mOtherInfoContainer = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mRemarkContainer = null;
    target.mRemark = null;
  }
}
