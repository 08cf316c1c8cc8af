/*
 * Connects a CompanyAdviceActivity to its layout. bind fills the toolbar, tab bar and view pager
 * fields and routes clicks on the floating button to clickAdvice; unbind nulls the three fields
 * again.
 */
package com.rendatix.oa.info.widget;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class CompanyAdviceActivity$$ViewBinder<T extends CompanyAdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tab_bar, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_bar, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.fab, "method 'clickAdvice'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a rapid
    // double tap calls clickAdvice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickAdvice(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTab = null;
    target.mVp = null;
  }
}
