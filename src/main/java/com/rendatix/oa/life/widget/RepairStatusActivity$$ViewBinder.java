/*
 * Connects RepairStatusActivity's view fields to its inflated layout. bind looks up each view by
 * resource id, casts it to the field's type and stores it. unbind clears the same five fields, so
 * bind must run before any of them is read.
 */
package com.rendatix.oa.life.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyachi.stepview.VerticalStepView;
import com.rendatix.oa.R;

public class RepairStatusActivity$$ViewBinder<T extends RepairStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field
    // description is used in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.step_view, "field 'mStep'");
    target.mStep = finder.castView(view, R.id.step_view, "field 'mStep'");
    view = finder.findRequiredView(source, R.id.tv_repair_status_fixer, "field 'mFixer'");
    target.mFixer = finder.castView(view, R.id.tv_repair_status_fixer, "field 'mFixer'");
    view = finder.findRequiredView(source, R.id.tv_repair_status_fixerPhone, "field 'mFixerPhone'");
    target.mFixerPhone = finder.castView(view, R.id.tv_repair_status_fixerPhone, "field 'mFixerPhone'");
    view = finder.findRequiredView(source, R.id.bt_repair_status_evaluate, "field 'mBt'");
    target.mBt = finder.castView(view, R.id.bt_repair_status_evaluate, "field 'mBt'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any access to these fields sees null instead of the old views.
    target.mToolbar = null;
    target.mStep = null;
    target.mFixer = null;
    target.mFixerPhone = null;
    target.mBt = null;
  }
}
