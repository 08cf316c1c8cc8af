/*
 * Connects RepairFixerActivity's tab bar, toolbar and view pager to views in its layout by id.
 * bind fills the three fields from the inflated layout, and unbind sets them back to null so the
 * activity no longer references those views.
 */
package com.rendatix.oa.life.widget;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class RepairFixerActivity$$ViewBinder<T extends RepairFixerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails at bind time, and the
    // quoted field name appears in the failure.
    view = finder.findRequiredView(source, R.id.tab_repair_bar, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_repair_bar, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
  }

  @Override
  public void unbind(T target) {
    target.mTab = null;
    target.mToolbar = null;
    target.mVp = null;
  }
}
