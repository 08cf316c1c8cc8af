/*
 * Wires ReviseGestureActivity's gesture text view so that a click, debounced against rapid
 * repeats, calls setGesture. No fields are bound, so unbind has nothing to clear.
 */
package com.rendatix.oa.main.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class ReviseGestureActivity$$ViewBinder<T extends ReviseGestureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_gesture1, "method 'setGesture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setGesture(view);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
