/*
 * Binds the device list activity's views for ButterKnife. bind finds the list, toolbar, progress
 * bar and search label and casts them into the activity's fields. It gives the search label a
 * debouncing click listener that calls clickSearch, and unbind nulls the four fields.
 */
package com.rendatix.oa.life.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class PrintListActivity$$ViewBinder<T extends PrintListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
		target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
		target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
		// The search label is bound both as a field and as a click target, so the view found once
		// is reused for the listener.
		view = finder.findRequiredView(source, R.id.tv_search, "field 'mSearchTv' and method 'clickSearch'");
		target.mSearchTv = finder.castView(view, R.id.tv_search, "field 'mSearchTv'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View p0
				) {
					target.clickSearch(p0);
				}
			});
	}

	@Override
	public void unbind(T target) {
		target.mRv = null;
		target.mToolbar = null;
		target.mPb = null;
		target.mSearchTv = null;
	}
}
