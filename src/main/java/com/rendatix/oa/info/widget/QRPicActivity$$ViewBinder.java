/*
 * Binds the five views of the QR card screen into the public fields of a QRPicActivity and clears
 * them again. bind looks each id up with findRequiredView, which raises an error naming the quoted
 * field when the id is absent, then casts the view to that field's type; unbind nulls the same
 * five fields so the activity no longer holds its views.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rendatix.oa.R;
import com.rendatix.oa.widget.CircleImageView;

public class QRPicActivity$$ViewBinder<T extends QRPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.department, "field 'mDeptName'");
    target.mDeptName = finder.castView(view, R.id.department, "field 'mDeptName'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mIv = null;
    target.mAvatar = null;
    target.mName = null;
    target.mDeptName = null;
  }
}
