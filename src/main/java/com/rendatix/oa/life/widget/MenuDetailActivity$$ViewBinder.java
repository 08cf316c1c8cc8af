/*
 * Binds seven required views of MenuDetailActivity: bind looks each one up by id in the source,
 * failing when any is missing, and casts it into the matching field. unbind sets the same seven
 * fields back to null. The quoted field names are only used to describe the field in lookup error
 * messages.
 */
package com.rendatix.oa.life.widget;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class MenuDetailActivity$$ViewBinder<T extends MenuDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar, fab and drawer are bound first; every lookup uses findRequiredView, so the
    // layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.lv_menu, "field 'mLvMenu'");
    target.mLvMenu = finder.castView(view, R.id.lv_menu, "field 'mLvMenu'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    // The pager id maps to the field named page and tv_page maps to mTv, unlike the m-prefixed
    // names above.
    view = finder.findRequiredView(source, R.id.pager, "field 'page'");
    target.page = finder.castView(view, R.id.pager, "field 'page'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv_page, "field 'mTv'");
  }

  /**
   * Releases every view reference bound above so the activity no longer holds them after unbind.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mFab = null;
    target.mDrawerLayout = null;
    target.mLvMenu = null;
    target.mCoordinatorLayout = null;
    target.page = null;
    target.mTv = null;
  }
}
