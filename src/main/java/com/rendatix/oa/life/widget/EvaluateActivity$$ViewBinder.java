/*
 * Connects an EvaluateActivity to its layout. bind finds the toolbar, check box, name and phone
 * texts, rating bar and content field by id and stores them in the activity's fields; unbind
 * clears those fields. The submit button gets one debounced listener that calls click and then
 * bt_evaluate on each tap. A missing view makes findRequiredView fail with the quoted field or
 * method names.
 */
package com.rendatix.oa.life.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'mCheck'");
    target.mCheck = finder.castView(view, R.id.cb_check, "field 'mCheck'");
    view = finder.findRequiredView(source, R.id.tv_evalute_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_evalute_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_evalute_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.tv_evalute_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.ll_rb_star, "field 'mBar'");
    target.mBar = finder.castView(view, R.id.ll_rb_star, "field 'mBar'");
    view = finder.findRequiredView(source, R.id.et_evalute_content, "field 'mEvalute'");
    target.mEvalute = finder.castView(view, R.id.et_evalute_content, "field 'mEvalute'");
    view = finder.findRequiredView(source, R.id.bt_evaluate, "method 'click' and method 'bt_evaluate'");
    // Both handlers share this one listener because a view holds a single OnClickListener; click
    // runs first, so the request is already sent when bt_evaluate runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v);
          target.bt_evaluate(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mCheck = null;
    target.mName = null;
    target.mPhone = null;
    target.mBar = null;
    target.mEvalute = null;
  }
}
