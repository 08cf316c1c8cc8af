/*
 * Binds the bus list fragment's RecyclerView and refresh layout by id, failing at bind time if
 * either is missing. unbind clears both references.
 */
package com.rendatix.oa.life.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class BusListFragment$$ViewBinder<T extends BusListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
        target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
    }

    @Override
    public void unbind(T target) {
        target.mRv = null;
        target.mSrl = null;
    }
}
