/*
 * Connects the order-success fragment's two buttons to their handlers. bind finds btn_order_list
 * and btn_go_back in the source and gives each a click listener that calls clickOrderList or
 * clickGoBack on the target. findRequiredView throws if either id is missing, and unbind has no
 * fields to clear.
 */
package com.rendatix.oa.life.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class OrderSuccessFragment$$ViewBinder<T extends OrderSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_order_list, "method 'clickOrderList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_back, "method 'clickGoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoBack(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
