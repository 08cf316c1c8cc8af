/*
 * Wires BieShuCookMenuFragment to its layout. bind looks up each view by resource id, casts it to
 * the field's type and stores it on the fragment. It also attaches the listeners that forward
 * bottom-bar touches and order-button clicks to the fragment's handlers. unbind clears the same
 * fields, so the fragment holds no view references once its views are gone. Every lookup is
 * required, so a missing id makes bind fail instead of leaving a field null.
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

public class BieShuCookMenuFragment$$ViewBinder<T extends BieShuCookMenuFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, because each view is needed only long enough to
        // cast it and, for two ids, to attach a listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_changqu, "field 'mChangquTv'");
        target.mChangquTv = (TextView) finder.castView(view, R.id.tv_changqu, "field 'mChangquTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_week, "field 'mWeekTv'");
        target.mWeekTv = (TextView) finder.castView(view, R.id.tv_week, "field 'mWeekTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_canbie, "field 'mCanbieTv'");
        target.mCanbieTv = (TextView) finder.castView(view, R.id.tv_canbie, "field 'mCanbieTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_shitang, "field 'mShiTangTv'");
        target.mShiTangTv = (TextView) finder.castView(view, R.id.tv_shitang, "field 'mShiTangTv'");
        // mShade is declared as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.shade, "field 'mShade'");
        target.mShade = view;
        view = (View) finder.findRequiredView(source, R.id.tv_sticky_head, "field 'mStickyHeadTv'");
        target.mStickyHeadTv = (TextView) finder.castView(view, R.id.tv_sticky_head, "field 'mStickyHeadTv'");
        // The description names both the field and the method, so a failed lookup reports
        // everything that depends on this id.
        view = (View) finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom' and method 'clickShoppingCart'");
        target.mRlBottom = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'mRlBottom'");
        // The fragment's return value decides whether the touch is consumed, and so whether later
        // events of the same gesture reach this view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.clickShoppingCart(p0, p1);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rv_menu, "field 'mMenuRv'");
        target.mMenuRv = (RecyclerView) finder.castView(view, R.id.rv_menu, "field 'mMenuRv'");
        view = (View) finder.findRequiredView(source, R.id.rv_detail, "field 'mDetailRv'");
        target.mDetailRv = (RecyclerView) finder.castView(view, R.id.rv_detail, "field 'mDetailRv'");
        view = (View) finder.findRequiredView(source, R.id.tv_order, "field 'mOrderTv'");
        target.mOrderTv = (TextView) finder.castView(view, R.id.tv_order, "field 'mOrderTv'");
        view = (View) finder.findRequiredView(source, R.id.btn_order, "field 'mOrderBtn' and method 'clickFinishOrder'");
        target.mOrderBtn = (Button) finder.castView(view, R.id.btn_order, "field 'mOrderBtn'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap triggers clickFinishOrder once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.clickFinishOrder(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.iv_order, "field 'mOrderIv'");
        target.mOrderIv = (ImageView) finder.castView(view, R.id.iv_order, "field 'mOrderIv'");
    }

    /**
     * unbind clears every field that bind set, in the same order. The listeners stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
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
