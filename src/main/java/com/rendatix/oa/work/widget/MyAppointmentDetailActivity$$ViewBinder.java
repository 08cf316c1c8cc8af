/*
 * Connects MyAppointmentDetailActivity's annotated view fields to the views of the layout source
 * it is given, and releases them again. bind looks up each of the twelve ids in turn and casts
 * each view to its field's type; the finder fails if a required view is absent. unbind sets the
 * same twelve fields back to null so the activity no longer holds those views.
 */
package com.rendatix.oa.work.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class MyAppointmentDetailActivity$$ViewBinder<T extends MyAppointmentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field and is used only in the finder's error message when
    // the id is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.card_type, "field 'cardType'");
    target.cardType = finder.castView(view, R.id.card_type, "field 'cardType'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'cardNumber'");
    target.cardNumber = finder.castView(view, R.id.card_number, "field 'cardNumber'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.reason, "field 'reason'");
    view = finder.findRequiredView(source, R.id.meet_name, "field 'meetName'");
    target.meetName = finder.castView(view, R.id.meet_name, "field 'meetName'");
    view = finder.findRequiredView(source, R.id.meet_phone, "field 'meetPhone'");
    target.meetPhone = finder.castView(view, R.id.meet_phone, "field 'meetPhone'");
    view = finder.findRequiredView(source, R.id.chushen_time, "field 'chushenTime'");
    target.chushenTime = finder.castView(view, R.id.chushen_time, "field 'chushenTime'");
    view = finder.findRequiredView(source, R.id.zhongshen_time, "field 'zhongshenTime'");
    target.zhongshenTime = finder.castView(view, R.id.zhongshen_time, "field 'zhongshenTime'");
    // This view is cast to the FlowLayout field type, so a layout that uses another view class for
    // this id fails here.
    view = finder.findRequiredView(source, R.id.follow_container, "field 'container'");
    target.container = finder.castView(view, R.id.follow_container, "field 'container'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind set, in the same order, so none still points at the old views.
    target.mToolbar = null;
    target.name = null;
    target.phone = null;
    target.cardType = null;
    target.cardNumber = null;
    target.email = null;
    target.reason = null;
    target.meetName = null;
    target.meetPhone = null;
    target.chushenTime = null;
    target.zhongshenTime = null;
    target.container = null;
  }
}
