/*
 * Connects an InfoFragment to its inflated views. bind looks up each view by id in the source and
 * assigns four of them to the fragment's view fields. It also attaches click listeners to eleven
 * views, each calling the matching fragment method. The one local variable is reused for every
 * lookup, so each listener goes on the view just found. unbind clears only the four view fields
 * and leaves the listeners in place.
 */
package com.rendatix.oa.info.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class InfoFragment$$ViewBinder<T extends com.rendatix.oa.info.widget.InfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists in source. The quoted text names
    // the target in that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatorIv'");
    target.avatorIv = finder.castView(view, R.id.iv_avatar, "field 'avatorIv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'signTv'");
    target.signTv = finder.castView(view, R.id.tv_sign, "field 'signTv'");
    // This single lookup serves both the mQrCode field and the clickQrCodePic handler.
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'mQrCode' and method 'clickQrCodePic'");
    target.mQrCode = finder.castView(view, R.id.iv_erweima, "field 'mQrCode'");
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQrCodePic(p0);
      }
    });
    // From here on, views are looked up only to attach click handlers; no field keeps them.
    view = finder.findRequiredView(source, R.id.rl_change_wage_psd, "method 'clickChangePsd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangePsd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_personal, "method 'clickPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonal(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_appointment, "method 'clickAppointment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAppointment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_app_download, "method 'clickAppDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAppDownload(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'clickFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_swd, "method 'clickAboutSwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAboutSwd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.use_guide, "method 'clickUseGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUseGuide(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'clickSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_query, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_auth, "method 'clickAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAuth(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listeners set in bind stay on the views and still capture
    // the target.
    target.avatorIv = null;
    target.nameTv = null;
    target.signTv = null;
    target.mQrCode = null;
  }
}
