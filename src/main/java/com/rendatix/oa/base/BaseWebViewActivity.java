/*
 * Abstract screen that shows a web page under a toolbar. Subclasses supply the title and the start
 * URL, and afterCreate installs the toolbar, then sets up the WebView with JavaScript enabled and
 * loads that URL. Pages reached from links stay in the same WebView, and the back key walks its
 * history before leaving the screen.
 */
package com.rendatix.oa.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.rendatix.oa.R;

public abstract class BaseWebViewActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.wv_web)
    protected WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web_view;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        initWebView();
    }


    protected void bindView() {
        mWebView = (WebView) findViewById(R.id.wv_web);
    }


    protected abstract String getToolbarTitle();

    protected abstract String getLoadUrl();

    protected void setToolbar() {
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar only after the call above installs it.
        getSupportActionBar().setTitle(getToolbarTitle());
    }

    protected void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // open links inside this WebView
                view.loadUrl(url);
                // Returning true marks the URL as handled here, so it is not passed on to another
                // app.
                return true;

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(getLoadUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
