/*
 * Binds an InfoDetailActivity's views for ButterKnife. bind looks up each required view in source
 * by resource id, casts it to the field's type and stores it on the target. It then attaches
 * debounced click listeners that forward to the activity's click handlers. unbind later clears the
 * ten view fields. The description string passed with each lookup names the field or method the id
 * serves, so a failure can be reported against it.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;
import com.rendatix.oa.widget.CircleImageView;

public class InfoDetailActivity$$ViewBinder<T extends InfoDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches and target receives the results. findRequiredView
     * fails with the given description instead of returning null when an id is absent, so every id
     * used here must exist in the inflated layout.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView checks the found view against the field's type. A layout whose view for this id
        // has another class fails here, again reported with the field description.
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'");
        target.mAvatar = (CircleImageView) finder.castView(view, R.id.iv_avatar, "field 'mAvatar'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
        target.mName = (TextView) finder.castView(view, R.id.tv_name, "field 'mName'");
        view = (View) finder.findRequiredView(source, R.id.tv_sex, "field 'mSex'");
        target.mSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'mSex'");
        view = (View) finder.findRequiredView(source, R.id.tv_sign, "field 'mSign'");
        target.mSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'mSign'");
        view = (View) finder.findRequiredView(source, R.id.tv_company, "field 'mCompany'");
        target.mCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'mCompany'");
        view = (View) finder.findRequiredView(source, R.id.tv_department, "field 'mDepartment'");
        target.mDepartment = (TextView) finder.castView(view, R.id.tv_department, "field 'mDepartment'");
        view = (View) finder.findRequiredView(source, R.id.tv_job, "field 'mJob'");
        target.mJob = (TextView) finder.castView(view, R.id.tv_job, "field 'mJob'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'mPhone'");
        target.mPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mAddress'");
        target.mAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mAddress'");
        ((View) finder.findRequiredView(source, R.id.rl_qr_code, "method 'clickQrCode'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener ignores a click that comes too soon after the previous
            // one, so the handler is not run twice for a quick double tap.
            public void doClick(View p0) {
                target.clickQrCode(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_avatar, "method 'clickAvatar'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickAvatar(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.country_code, "method 'clickName'")).setOnClickListener(new DebouncingOnClickListener() {
            // The view with id country_code, not a name row, triggers clickName. This must stay
            // paired with the @OnClick id on the activity's method.
            public void doClick(View p0) {
                target.clickName(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_sex, "method 'clickSex'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickSex(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_sign, "method 'clickSign'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickSign(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_address, "method 'clickAddress'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickAddress(p0);
            }
        });
    }

    /**
     * Only the view fields are nulled. The click listeners attached in bind are not removed here.
     */
    public void unbind(T target) {
        target.mToolbar = null;
        target.mAvatar = null;
        target.mName = null;
        target.mSex = null;
        target.mSign = null;
        target.mCompany = null;
        target.mDepartment = null;
        target.mJob = null;
        target.mPhone = null;
        target.mAddress = null;
    }
}
