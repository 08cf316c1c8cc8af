/*
 * Binds SkinActivity's RecyclerView and toolbar. bind looks up each required id in source and
 * casts the view into the matching field, failing on a missing id or a wrong view type; unbind
 * clears both fields.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class SkinActivity$$ViewBinder<T extends com.rendatix.oa.info.widget.SkinActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mRv = null;
        target.mToolbar = null;
    }
}
