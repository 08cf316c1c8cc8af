/*
 * Connects a FindPsdActivity to its layout. bind looks up each view by id in source, casts it into
 * the matching target field, and attaches debounced click listeners that forward to the activity's
 * handlers; unbind clears the fields afterwards. A missing id makes the required lookup fail
 * during bind, so the ids in the layout and these calls must stay in step.
 */
package com.rendatix.oa.main.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class FindPsdActivity$$ViewBinder<T extends com.rendatix.oa.main.widget.FindPsdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.ll_findpwd_pageone, "field 'mPageone'");
    target.mPageone = finder.castView(view, R.id.ll_findpwd_pageone, "field 'mPageone'");
    view = finder.findRequiredView(source, R.id.ll_findpwd_pagetwo, "field 'mPagetwo'");
    target.mPagetwo = finder.castView(view, R.id.ll_findpwd_pagetwo, "field 'mPagetwo'");
    // The code button is both stored in a field and given a listener, so a single lookup serves
    // both uses.
    view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'mVcodeBtn' and method 'clickVerificationCode'");
    target.mVcodeBtn = finder.castView(view, R.id.btn_verification_code, "field 'mVcodeBtn'");
    // Debouncing drops a repeated tap that arrives in quick succession, so one tap leads to one
    // clickVerificationCode call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVerificationCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.et_phonenum, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.et_checknum, "field 'mVCode'");
    target.mVCode = finder.castView(view, R.id.et_checknum, "field 'mVCode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.et_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'mPasswordAgain'");
    target.mPasswordAgain = finder.castView(view, R.id.et_password_again, "field 'mPasswordAgain'");
    // These two buttons get only listeners and the activity holds no field for them, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.btn_find_psd_last, "method 'clickFindPsdLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFindPsdLast(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_find_password, "method 'findPassWord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPassWord(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners set in bind are left on the views.
    target.mToolbar = null;
    target.mPageone = null;
    target.mPagetwo = null;
    target.mVcodeBtn = null;
    target.mUsername = null;
    target.mVCode = null;
    target.mPassword = null;
    target.mPasswordAgain = null;
  }
}
