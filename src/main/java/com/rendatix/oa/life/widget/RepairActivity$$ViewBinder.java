/*
 * Connects RepairActivity's layout views to its fields and its submit handler. bind finds each
 * view by resource id, casts it to the field's type and stores it on the target. It also hooks the
 * submit button to clickData. unbind clears the view fields again.
 */
package com.rendatix.oa.life.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class RepairActivity$$ViewBinder<T extends RepairActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rv_repair, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.rv_repair, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.sp_repair_build, "field 'mBulid'");
    target.mBulid = finder.castView(view, R.id.sp_repair_build, "field 'mBulid'");
    view = finder.findRequiredView(source, R.id.sp_repair_areaId, "field 'mAreaId'");
    target.mAreaId = finder.castView(view, R.id.sp_repair_areaId, "field 'mAreaId'");
    view = finder.findRequiredView(source, R.id.et_repair_location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.et_repair_location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.et_repair_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.et_repair_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.et_repair_contant, "field 'mContant'");
    target.mContant = finder.castView(view, R.id.et_repair_contant, "field 'mContant'");
    view = finder.findRequiredView(source, R.id.et_repair_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.et_repair_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.et_repair_roomNum, "field 'mRoomNum'");
    target.mRoomNum = finder.castView(view, R.id.et_repair_roomNum, "field 'mRoomNum'");
    // The submit button is not stored in a field. It only gets a debouncing listener, which drops
    // rapid repeat taps and forwards each accepted click, with the tapped view, to clickData.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'clickData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickData(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the nine view fields are reset; the click listener set in bind stays attached to the
    // button view.
    target.mToolbar = null;
    target.mRecycleView = null;
    target.mBulid = null;
    target.mAreaId = null;
    target.mLocation = null;
    target.mDesc = null;
    target.mContant = null;
    target.mPhone = null;
    target.mRoomNum = null;
  }
}
