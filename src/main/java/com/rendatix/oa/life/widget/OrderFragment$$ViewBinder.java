/*
 * Copies the views with ids R.id.rv and R.id.srl from the inflated layout into an OrderFragment's
 * list and refresh fields on bind. On unbind it clears both fields, so the fragment stops
 * referencing those views.
 */
package com.rendatix.oa.life.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.srl, "");
        target.mSrl = (SwipeRefreshLayout) finder.castView(view, R.id.srl, "");
    }

    @Override
    public void unbind(T target) {
        target.mRv = null;
        target.mSrl = null;
    }
}
