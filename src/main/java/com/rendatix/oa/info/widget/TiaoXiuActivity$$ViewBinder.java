/*
 * Connects TiaoXiuActivity's list, toolbar and refresh-layout fields to the views with matching
 * ids in its layout. bind finds each id as a required view, casts it and assigns it. unbind nulls
 * all three fields, so the activity may touch them only while they are bound.
 */
package com.rendatix.oa.info.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class TiaoXiuActivity$$ViewBinder<T extends com.rendatix.oa.info.widget.TiaoXiuActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        // The Toolbar lookup starts on this same line, after the RecyclerView is assigned.
        target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
        target.mSrl = (SwipeRefreshLayout) finder.castView(view, R.id.srl, "field 'mSrl'");
    }

    public void unbind(T target) {
        target.mRv = null;
        target.mToolbar = null;
        target.mSrl = null;
    }
}
