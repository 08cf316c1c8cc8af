/*
 * Connects SortAdviceActivity's three public view fields to the views with matching ids in its
 * layout. bind looks up each id as a required view, casts it to the field's type and assigns it.
 * unbind nulls the same three fields, so the activity can use them only between bind and unbind.
 */
package com.rendatix.oa.info.widget;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class SortAdviceActivity$$ViewBinder<T extends com.rendatix.oa.info.widget.SortAdviceActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.tab_bar, "field 'mTab'");
        // The ViewPager lookup starts on this same line, right after the TabLayout is assigned.
        target.mTab = (TabLayout) finder.castView(view, R.id.tab_bar, "field 'mTab'");        view = (View) finder.findRequiredView(source, R.id.vp, "field 'mVp'");
        target.mVp = (ViewPager) finder.castView(view, R.id.vp, "field 'mVp'");
    }

    public void unbind(T target) {
        target.mToolbar = null;
        target.mTab = null;
        target.mVp = null;
    }
}
