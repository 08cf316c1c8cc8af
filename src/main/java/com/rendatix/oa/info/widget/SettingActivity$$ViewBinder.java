/*
 * Wires SettingActivity's views and click handlers. bind finds each required view in source by id,
 * puts the toolbar and the version text view into the target's fields, and gives twelve rows a
 * click listener that passes the tapped view to the matching click method. The description string
 * sent with each lookup names the field or method, so a failed lookup can report which binding
 * broke. unbind only clears the two fields; the listeners stay on the views and still refer to
 * target.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

/**
 * The bound T may be SettingActivity or a subclass, since every access goes through fields and
 * methods declared on SettingActivity.
 */
public class SettingActivity$$ViewBinder<T extends com.rendatix.oa.info.widget.SettingActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup; each value is only needed until its field is set
        // or its listener attached.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source, so
        // every id used here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView converts to the field's declared type, Toolbar here. A view of another class
        // under this id fails when binding, not at first use.
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tv_cur_version, "field 'mCurVersionTv'");
        target.mCurVersionTv = finder.castView(view, R.id.tv_cur_version, "field 'mCurVersionTv'");
        view = finder.findRequiredView(source, R.id.rl_update, "method 'clickUpdate'");
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap on the update row starts one update check, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // The tapped view goes to the handler unchanged as its only argument.
                target.clickUpdate(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_feedback, "method 'clickFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickFeedback(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_change_skin, "method 'clickChangeSkin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickChangeSkin(p0);
            }
        });
        // Logout uses the same debounce, so a double tap opens one confirmation dialog.
        view = finder.findRequiredView(source, R.id.tv_logout, "method 'clickLogout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickLogout(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_new_msg, "method 'clickNewMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickNewMsg(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_notice, "method 'clickNotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickNotice(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_no_disturb, "method 'clickNoDisturb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickNoDisturb(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_chat, "method 'clickChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickChat(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_privacy, "method 'clickPrivacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickPrivacy(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common, "method 'clickCommon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickCommon(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_about_us, "method 'clickAboutUs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickAboutUs(p0);
            }
        });
        // Adding a clickable row takes one lookup-and-listener pair like this one, and its id must
        // also be in the layout.
        view = finder.findRequiredView(source, R.id.rl_account_and_security,
                "method 'clickAccountAndSecurity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickAccountAndSecurity(p0);
            }
        });
    }

    /**
     * Only the two fields go back to null; clicks still reach target through the listeners until
     * the views themselves are discarded.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mCurVersionTv = null;
    }
}
