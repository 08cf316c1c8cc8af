/*
 * Wires the post-order fragment's views for ButterKnife. bind looks up each required view by id in
 * the source and casts it into the matching target field. It also attaches debouncing click
 * listeners that forward the date, time and post taps to the fragment's handlers. unbind clears
 * the seven field references so the fragment no longer points at views after teardown.
 */
package com.rendatix.oa.life.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

import org.apmem.tools.layouts.FlowLayout;

public class PostOrderFragment$$ViewBinder<T extends PostOrderFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is absent, so every id
		// bound here must exist in the inflated layout.
		view = finder.findRequiredView(source, R.id.rv_cart_list, "field 'mRv'");
		target.mRv = finder.castView(view, R.id.rv_cart_list, "field 'mRv'");
		view = finder.findRequiredView(source, R.id.tv_total, "field 'mTotalTv'");
		target.mTotalTv = finder.castView(view, R.id.tv_total, "field 'mTotalTv'");
		view = finder.findRequiredView(source, R.id.tv_pay, "field 'mPayTv'");
		target.mPayTv = finder.castView(view, R.id.tv_pay, "field 'mPayTv'");
		// This view serves both as a field and as a click target, so it is found once, cast into
		// the field, and then reused for the listener.
		view = finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv' and method 'clickDateTv'");
		target.mDateTv = finder.castView(view, R.id.tv_date, "field 'mDateTv'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View p0
				) {
					target.clickDateTv(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv' and method 'clickTimeTv'");
		target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View p0
				) {
					target.clickTimeTv(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.fl_container, "field 'mFl'");
		target.mFl = finder.castView(view, R.id.fl_container, "field 'mFl'");
		view = finder.findRequiredView(source, R.id.tv_remark, "field 'mRemarkEt'");
		target.mRemarkEt = finder.castView(view, R.id.tv_remark, "field 'mRemarkEt'");
		// The post button is bound only for its click, so it has no field and nothing to clear in
		// unbind.
		view = finder.findRequiredView(source, R.id.btn_post, "method 'clickPost'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View p0
				) {
					target.clickPost(p0);
				}
			});
	}

	@Override
	public void unbind(T target) {
		target.mRv = null;
		target.mTotalTv = null;
		target.mPayTv = null;
		target.mDateTv = null;
		target.mTimeTv = null;
		target.mFl = null;
		target.mRemarkEt = null;
	}
}
