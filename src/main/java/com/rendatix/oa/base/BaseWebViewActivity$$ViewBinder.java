/*
 * Generated ButterKnife binder for BaseWebViewActivity. bind looks up the toolbar and the WebView
 * by id and assigns them to the target's fields, failing if either view is missing; unbind clears
 * both fields.
 */
package com.rendatix.oa.base;

import android.view.View;

import butterknife.ButterKnife;

import com.rendatix.oa.R;

public class BaseWebViewActivity$$ViewBinder<T extends BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.wv_web, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.wv_web, "field 'mWebView'");
    }

    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mWebView = null;
    }
}
