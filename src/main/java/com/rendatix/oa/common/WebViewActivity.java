/*
 * Opens a page through BaseWebViewActivity, which asks for its title and address through the two
 * overrides. Both come from extras that startWebViewActivity puts on the Intent, so starting this
 * screen any other way leaves them null.
 */
package com.rendatix.oa.common;

import android.content.Context;
import android.content.Intent;

import com.rendatix.oa.base.BaseWebViewActivity;

/**
 * 在应用内打开一个网页，标题和地址由启动时传入
 */
public class WebViewActivity extends BaseWebViewActivity {

    public static void startWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Constants.WEB_VIEW_TITLE, title);
        intent.putExtra(Constants.WEB_VIEW_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected String getToolbarTitle() {
        return getIntent().getStringExtra(Constants.WEB_VIEW_TITLE);
    }

    @Override
    protected String getLoadUrl() {
        return getIntent().getStringExtra(Constants.WEB_VIEW_URL);
    }
}
