/*
 * Binds the cook menu fragment's views by looking up each required id in source, casting it and
 * storing it in the matching field of the target fragment. Two views also get listeners that
 * forward to the fragment: rl_bottom's touches go to clickShoppingCart and btn_order's clicks go
 * to clickFinishOrder. unbind clears the same twelve fields that bind sets.
 */
package com.rendatix.oa.life.widget;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class CookMenuFragment$$ViewBinder<T extends CookMenuFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local is reused for every lookup; findRequiredView fails with the quoted description
        // when an id is absent from source, so each of these views must exist in the fragment's
        // layout.
        view = finder.findRequiredView(source, R.id.tv_changqu, "field 'mChangquTv'");
        target.mChangquTv = finder.castView(view, R.id.tv_changqu, "field 'mChangquTv'");
        view = finder.findRequiredView(source, R.id.tv_week, "field 'mWeekTv'");
        target.mWeekTv = finder.castView(view, R.id.tv_week, "field 'mWeekTv'");
        view = finder.findRequiredView(source, R.id.tv_canbie, "field 'mCanbieTv'");
        target.mCanbieTv = finder.castView(view, R.id.tv_canbie, "field 'mCanbieTv'");
        view = finder.findRequiredView(source, R.id.tv_shitang, "field 'mShiTangTv'");
        target.mShiTangTv = finder.castView(view, R.id.tv_shitang, "field 'mShiTangTv'");
        view = finder.findRequiredView(source, R.id.shade, "field 'mShade'");
        // The field is declared as a plain View, so the found view is stored directly without
        // castView.
        target.mShade = view;
        view = finder.findRequiredView(source, R.id.tv_sticky_head, "field 'mStickyHeadTv'");
        target.mStickyHeadTv = finder.castView(view, R.id.tv_sticky_head, "field 'mStickyHeadTv'");
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom' and method 'clickShoppingCart'");
        target.mRlBottom = finder.castView(view, R.id.rl_bottom, "field 'mRlBottom'");
        // The listener hands back clickShoppingCart's boolean unchanged, so that method decides
        // whether rl_bottom consumes each motion event.
        view.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.clickShoppingCart(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_menu, "field 'mMenuRv'");
        target.mMenuRv = finder.castView(view, R.id.rv_menu, "field 'mMenuRv'");
        view = finder.findRequiredView(source, R.id.rv_detail, "field 'mDetailRv'");
        target.mDetailRv = finder.castView(view, R.id.rv_detail, "field 'mDetailRv'");
        view = finder.findRequiredView(source, R.id.tv_order, "field 'mOrderTv'");
        target.mOrderTv = finder.castView(view, R.id.tv_order, "field 'mOrderTv'");
        view = finder.findRequiredView(source, R.id.btn_order, "field 'mOrderBtn' and method 'clickFinishOrder'");
        target.mOrderBtn = finder.castView(view, R.id.btn_order, "field 'mOrderBtn'");
        // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
        // run again, so a quick double tap calls clickFinishOrder once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.clickFinishOrder(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_order, "field 'mOrderIv'");
        target.mOrderIv = finder.castView(view, R.id.iv_order, "field 'mOrderIv'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listeners set in bind stay attached to the views
        // themselves.
        target.mChangquTv = null;
        target.mWeekTv = null;
        target.mCanbieTv = null;
        target.mShiTangTv = null;
        target.mShade = null;
        target.mStickyHeadTv = null;
        target.mRlBottom = null;
        target.mMenuRv = null;
        target.mDetailRv = null;
        target.mOrderTv = null;
        target.mOrderBtn = null;
        target.mOrderIv = null;
    }
}
