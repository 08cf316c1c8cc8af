/*
 * Binds the pager with id vp_photo to the activity's mVp field, failing when the layout lacks that
 * view, and sets the field back to null on unbind.
 */
package com.rendatix.oa.common;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class CoomonPhotoActivity$$ViewBinder<T extends CoomonPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_photo, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp_photo, "field 'mVp'");
  }

  @Override public void unbind(T target) {
    target.mVp = null;
  }
}
