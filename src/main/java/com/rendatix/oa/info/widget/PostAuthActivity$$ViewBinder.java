/*
 * Connects a PostAuthActivity to its layout. bind looks up each required view by resource id and
 * casts it into the matching field of the target. It also attaches debounced click listeners that
 * forward taps to the activity's click handlers. unbind clears the same fourteen view fields. bind
 * must run before the activity reads any of these fields, and once unbind has run they are null
 * again.
 */
package com.rendatix.oa.info.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

/**
 * The bound T extends PostAuthActivity, so one binder also serves any subclass that keeps these
 * fields and handler methods.
 */
public class PostAuthActivity$$ViewBinder<T extends PostAuthActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each field must be assigned, and each listener
        // set, before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.employee_container, "field 'mEmployeeContainer'");
        target.mEmployeeContainer = finder.castView(view, R.id.employee_container, "field 'mEmployeeContainer'");
        view = finder.findRequiredView(source, R.id.other_container, "field 'mOtherContainer'");
        target.mOtherContainer = finder.castView(view, R.id.other_container, "field 'mOtherContainer'");
        view = finder.findRequiredView(source, R.id.tv_employee_no, "field 'mEmployeeNoTv'");
        target.mEmployeeNoTv = finder.castView(view, R.id.tv_employee_no, "field 'mEmployeeNoTv'");
        view = finder.findRequiredView(source, R.id.tv_employee_sfz, "field 'mEmployeeSfzTv'");
        target.mEmployeeSfzTv = finder.castView(view, R.id.tv_employee_sfz, "field 'mEmployeeSfzTv'");
        view = finder.findRequiredView(source, R.id.tv_employee_name, "field 'mEmployeeNameTv'");
        target.mEmployeeNameTv = finder.castView(view, R.id.tv_employee_name, "field 'mEmployeeNameTv'");
        view = finder.findRequiredView(source, R.id.tv_wagePwd, "field 'mWagePwd'");
        target.mWagePwd = finder.castView(view, R.id.tv_wagePwd, "field 'mWagePwd'");
        view = finder.findRequiredView(source, R.id.tv_wagePwd2, "field 'mWagePwd2'");
        target.mWagePwd2 = finder.castView(view, R.id.tv_wagePwd2, "field 'mWagePwd2'");
        view = finder.findRequiredView(source, R.id.tv_oa_psd, "field 'mOaPsd'");
        target.mOaPsd = finder.castView(view, R.id.tv_oa_psd, "field 'mOaPsd'");
        view = finder.findRequiredView(source, R.id.oa_container, "field 'mOaPsdContainer'");
        target.mOaPsdContainer = finder.castView(view, R.id.oa_container, "field 'mOaPsdContainer'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'mOtherSex'");
        target.mOtherSex = finder.castView(view, R.id.tv_sex, "field 'mOtherSex'");
        view = finder.findRequiredView(source, R.id.tv_other_name, "field 'mOtherName'");
        target.mOtherName = finder.castView(view, R.id.tv_other_name, "field 'mOtherName'");
        // This view both fills a field and gets a listener, so its description names both the
        // field and the method.
        view = finder.findRequiredView(source, R.id.tv_gesture1, "field 'mGestureTv1' and method 'clickGestureTv1'");
        target.mGestureTv1 = finder.castView(view, R.id.tv_gesture1, "field 'mGestureTv1'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // re-enable step, so a quick double tap starts the gesture editor once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickGestureTv1(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_gesture2, "field 'mGestureTv2' and method 'clickGestureTv2'");
        target.mGestureTv2 = finder.castView(view, R.id.tv_gesture2, "field 'mGestureTv2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickGestureTv2(v);
            }
        });
        // The two finish buttons and the sex row are looked up only for their listeners and no
        // field keeps them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_other_finish, "method 'clickOtherFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickOtherFinish(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_employee_finish, "method 'clickEmployeeFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickEmployeeFinish(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_sex, "method 'clickSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickSex(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mEmployeeContainer = null;
        target.mOtherContainer = null;
        target.mEmployeeNoTv = null;
        target.mEmployeeSfzTv = null;
        target.mEmployeeNameTv = null;
        target.mWagePwd = null;
        target.mWagePwd2 = null;
        target.mOaPsd = null;
        target.mOaPsdContainer = null;
        target.mOtherSex = null;
        target.mOtherName = null;
        target.mGestureTv1 = null;
        target.mGestureTv2 = null;
    }
}
