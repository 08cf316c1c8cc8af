/*
 * Binds VideoActivity's VideoView field to the video1 view of its layout, failing if that view is
 * missing, and clears the field on unbind.
 */
package com.rendatix.oa.work.widget;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video1, "field 'vv'");
    target.vv = finder.castView(view, R.id.video1, "field 'vv'");
  }

  @Override public void unbind(T target) {
    target.vv = null;
  }
}
