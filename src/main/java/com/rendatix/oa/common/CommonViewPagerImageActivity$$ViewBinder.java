/*
 * Binds the toolbar into mToolbar, the image pager into page and the page-number text into mTv for
 * CommonViewPagerImageActivity, each as a required view, and sets all three back to null on
 * unbind.
 */
package com.rendatix.oa.common;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class CommonViewPagerImageActivity$$ViewBinder<T extends CommonViewPagerImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.pager, "field 'page'");
    target.page = finder.castView(view, R.id.pager, "field 'page'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv_page, "field 'mTv'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.page = null;
    target.mTv = null;
  }
}
