/*
 * Binds the zoomable image view into CommonScaleImageFragment's mIv and clears it on unbind. A
 * layout without the imageView id fails at bind time.
 */
package com.rendatix.oa.common;

import android.view.View;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.rendatix.oa.R;

public class CommonScaleImageFragment$$ViewBinder<T extends CommonScaleImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.imageView, "field 'mIv'");
  }

  @Override
  public void unbind(T target) {
    target.mIv = null;
  }
}
