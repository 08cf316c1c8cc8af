/*
 * Wires the booking form's views into a PostBieShuOrderActivity. bind finds each view by id in the
 * source, casts it to the type of the matching field and stores it there, and unbind sets the same
 * fields back to null. Only tv_time also gets a click listener, which forwards to clickEtTime.
 * bind must run after the layout is inflated, because findRequiredView throws when an id is
 * absent; the description string passed with each id names the field or method in that error.
 */
package com.rendatix.oa.life.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class PostBieShuOrderActivity$$ViewBinder<T extends PostBieShuOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each result is consumed by the next line before it is
    // overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView takes its target type from the field, so a layout view of another class fails here
    // with an error naming 'mToolbar' rather than later in the activity.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeEt' and method 'clickEtTime'");
    target.mTimeEt = finder.castView(view, R.id.tv_time, "field 'mTimeEt'");
    // The listener goes on the same view just stored in mTimeEt, so tapping the date text opens
    // the picker. DebouncingOnClickListener ignores further clicks until a runnable it posts back
    // to the view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEtTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_dinner, "field 'mRgDinner'");
    target.mRgDinner = finder.castView(view, R.id.rg_dinner, "field 'mRgDinner'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'mEtCompany'");
    target.mEtCompany = finder.castView(view, R.id.et_company, "field 'mEtCompany'");
    view = finder.findRequiredView(source, R.id.et_come_number, "field 'mEtComeNumber'");
    target.mEtComeNumber = finder.castView(view, R.id.et_come_number, "field 'mEtComeNumber'");
    view = finder.findRequiredView(source, R.id.et_with_number, "field 'mEtWithNumber'");
    target.mEtWithNumber = finder.castView(view, R.id.et_with_number, "field 'mEtWithNumber'");
    // rb_taocan is not bound; the activity compares checked ids against R.id.rb_taocan directly.
    view = finder.findRequiredView(source, R.id.rg_dinner_type, "field 'mRgDinnerType'");
    target.mRgDinnerType = finder.castView(view, R.id.rg_dinner_type, "field 'mRgDinnerType'");
    view = finder.findRequiredView(source, R.id.rb_launch, "field 'mRbLaunch'");
    target.mRbLaunch = finder.castView(view, R.id.rb_launch, "field 'mRbLaunch'");
    view = finder.findRequiredView(source, R.id.rb_dinner, "field 'mRbDinner'");
    target.mRbDinner = finder.castView(view, R.id.rb_dinner, "field 'mRbDinner'");
    view = finder.findRequiredView(source, R.id.rb_very_important, "field 'mRbVimp'");
    target.mRbVimp = finder.castView(view, R.id.rb_very_important, "field 'mRbVimp'");
    view = finder.findRequiredView(source, R.id.rb_important, "field 'mRbImp'");
    target.mRbImp = finder.castView(view, R.id.rb_important, "field 'mRbImp'");
    view = finder.findRequiredView(source, R.id.rg_level, "field 'mRgLevel'");
    target.mRgLevel = finder.castView(view, R.id.rg_level, "field 'mRgLevel'");
    view = finder.findRequiredView(source, R.id.spinner_room, "field 'mRoomSpinner'");
    target.mRoomSpinner = finder.castView(view, R.id.spinner_room, "field 'mRoomSpinner'");
    view = finder.findRequiredView(source, R.id.spinner_leader, "field 'mLeaderSpinner'");
    target.mLeaderSpinner = finder.castView(view, R.id.spinner_leader, "field 'mLeaderSpinner'");
    view = finder.findRequiredView(source, R.id.et_room_cost, "field 'mRoomCost'");
    target.mRoomCost = finder.castView(view, R.id.et_room_cost, "field 'mRoomCost'");
    view = finder.findRequiredView(source, R.id.et_taocan_num, "field 'mTaoCanNumEt'");
    target.mTaoCanNumEt = finder.castView(view, R.id.et_taocan_num, "field 'mTaoCanNumEt'");
    view = finder.findRequiredView(source, R.id.et_total_cost, "field 'mTotalCostEt'");
    target.mTotalCostEt = finder.castView(view, R.id.et_total_cost, "field 'mTotalCostEt'");
    view = finder.findRequiredView(source, R.id.et_taocan_price, "field 'mTaoCanPriceEt'");
    target.mTaoCanPriceEt = finder.castView(view, R.id.et_taocan_price, "field 'mTaoCanPriceEt'");
    // These two layouts are the sections the activity shows or hides when the dinner type changes;
    // only their references are taken here.
    view = finder.findRequiredView(source, R.id.taocan_ll, "field 'mTaoCanLl'");
    target.mTaoCanLl = finder.castView(view, R.id.taocan_ll, "field 'mTaoCanLl'");
    view = finder.findRequiredView(source, R.id.weitai_ll, "field 'mWeiTaiLl'");
    target.mWeiTaiLl = finder.castView(view, R.id.weitai_ll, "field 'mWeiTaiLl'");
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; unbind only drops the activity's references,
    // clearing every field that bind assigned.
    target.mToolbar = null;
    target.mTimeEt = null;
    target.mRgDinner = null;
    target.mEtCompany = null;
    target.mEtComeNumber = null;
    target.mEtWithNumber = null;
    target.mRgDinnerType = null;
    target.mRbLaunch = null;
    target.mRbDinner = null;
    target.mRbVimp = null;
    target.mRbImp = null;
    target.mRgLevel = null;
    target.mRoomSpinner = null;
    target.mLeaderSpinner = null;
    target.mRoomCost = null;
    target.mTaoCanNumEt = null;
    target.mTotalCostEt = null;
    target.mTaoCanPriceEt = null;
    target.mTaoCanLl = null;
    target.mWeiTaiLl = null;
  }
}
