/*
 * Looks up the two buttons of the success layout and attaches click listeners that call
 * clickOrderList and clickGoBack on the fragment. Both views are required. unbind has nothing to
 * clear because no view references are stored in fields.
 */
package com.rendatix.oa.life.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class BieShuSuccessFragment$$ViewBinder<T extends BieShuSuccessFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_order_list, "method 'clickOrderList'");
        // The debouncing listener ignores further clicks that arrive before the current one has
        // been handled, so a double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOrderList(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_go_back, "method 'clickGoBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGoBack(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
