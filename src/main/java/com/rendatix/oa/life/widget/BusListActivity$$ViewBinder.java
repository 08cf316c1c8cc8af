/*
 * Binds the toolbar view by id to the bus list activity's mToolbar and clears it on unbind. The
 * lookup is required, so a missing toolbar fails at bind time.
 */
package com.rendatix.oa.life.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class BusListActivity$$ViewBinder<T extends BusListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
    }
}
