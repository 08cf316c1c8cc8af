/*
 * Connects a SendAdviceActivity to its layout: bind() looks up each required view by id, casts it
 * into the matching public field, and routes clicks on the department label, type label and submit
 * button to the activity's handlers. unbind() clears those fields again, so bind() must run before
 * the activity touches any of them.
 */
package com.rendatix.oa.info.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class SendAdviceActivity$$ViewBinder<T extends SendAdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.tv_dept, "field 'mDept' and method 'clickDept'");
    target.mDept = finder.castView(view, R.id.tv_dept, "field 'mDept'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run after the
    // previous one, so a fast double tap opens the department dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickDept(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_suggest_type, "field 'mSuggestType' and method 'clickSuggestType'");
    target.mSuggestType = finder.castView(view, R.id.tv_suggest_type, "field 'mSuggestType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSuggestType(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_niming_note, "field 'mNiMingNote'");
    target.mNiMingNote = finder.castView(view, R.id.tv_niming_note, "field 'mNiMingNote'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.tv_note, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.cb_isAnonym, "field 'mCb'");
    target.mCb = finder.castView(view, R.id.cb_isAnonym, "field 'mCb'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tv_move_reason, "field 'mMoveReason'");
    target.mMoveReason = finder.castView(view, R.id.tv_move_reason, "field 'mMoveReason'");
    view = finder.findRequiredView(source, R.id.rv_advice_images, "field 'mRvAdviceImages'");
    target.mRvAdviceImages = finder.castView(view, R.id.rv_advice_images, "field 'mRvAdviceImages'");
    // The submit button has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSubmit(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind() stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mSpinner = null;
    target.mFlowLayout = null;
    target.mDept = null;
    target.mSuggestType = null;
    target.mNiMingNote = null;
    target.mNote = null;
    target.mCb = null;
    target.mContent = null;
    target.mMoveReason = null;
    target.mRvAdviceImages = null;
  }
}
