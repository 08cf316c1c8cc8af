/*
 * Wires ReviseAdviceActivity's six view fields to views in its layout and hooks the submit button
 * to onSubmit. bind looks up each id in source through the finder, which fails with the quoted
 * description when a required view is absent, then casts the view to the field's type and stores
 * it. unbind clears the same fields so the activity no longer holds the views.
 */
package com.rendatix.oa.work.widget;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class ReviseAdviceActivity$$ViewBinder<T extends ReviseAdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_advice_content, "field 'mAdviceContent'");
    target.mAdviceContent = finder.castView(view, R.id.et_advice_content, "field 'mAdviceContent'");
    view = finder.findRequiredView(source, R.id.cb_isAnonym, "field 'mIsAnonym'");
    target.mIsAnonym = finder.castView(view, R.id.cb_isAnonym, "field 'mIsAnonym'");
    view = finder.findRequiredView(source, R.id.tv_niming_note, "field 'mNimingNote'");
    target.mNimingNote = finder.castView(view, R.id.tv_niming_note, "field 'mNimingNote'");
    view = finder.findRequiredView(source, R.id.rv_advice_images, "field 'mRvAdviceImages'");
    target.mRvAdviceImages = finder.castView(view, R.id.rv_advice_images, "field 'mRvAdviceImages'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mbtnSubmit' and method 'onSubmit'");
    target.mbtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mbtnSubmit'");
    // The debouncing listener ignores a second click that lands before the first is handled, so
    // one burst of taps calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.mAdviceContent = null;
    target.mIsAnonym = null;
    target.mNimingNote = null;
    target.mRvAdviceImages = null;
    target.mbtnSubmit = null;
    target.toolbar = null;
  }
}
