/*
 * Binds the toolbar, the reply editor and the advice text of a ReplyAdviceActivity into its
 * fields, raising an error naming the field or method when an id is missing, and routes clicks on
 * the submit button to clickSubmit. unbind nulls the three fields.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class ReplyAdviceActivity$$ViewBinder<T extends ReplyAdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tv_advice, "field 'mAdvice'");
    target.mAdvice = finder.castView(view, R.id.tv_advice, "field 'mAdvice'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been dispatched, which stops a quick double tap from submitting twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSubmit(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mContent = null;
    target.mAdvice = null;
  }
}
