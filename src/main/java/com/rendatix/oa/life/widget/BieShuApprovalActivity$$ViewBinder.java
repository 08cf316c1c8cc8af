package com.rendatix.oa.life.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

/**
 * Finds the list, toolbar and refresh layout in the activity's view and assigns them to its
 * fields. findRequiredView fails with the quoted field name if an id is absent.
 */
public class BieShuApprovalActivity$$ViewBinder<T extends BieShuApprovalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
        target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view references, so the activity no longer holds them after unbinding.
        target.mRv = null;
        target.mToolbar = null;
        target.mSrl = null;
    }
}
