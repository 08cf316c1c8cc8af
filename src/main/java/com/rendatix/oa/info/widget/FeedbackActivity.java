/*
 * Gives BaseWebViewActivity a fixed title and an address built from APPWEB_URL with the current
 * user's token as a query parameter, so App.currentUser must be set when the page loads.
 */
package com.rendatix.oa.info.widget;

import com.rendatix.oa.App;
import com.rendatix.oa.base.BaseWebViewActivity;
import com.rendatix.oa.common.Constants;

/**
 * @Desc 意见反馈：公司的意见反馈页面（Constants.ADVICE_URL的页面，在APPWEB_URL上）
 */
public class FeedbackActivity extends BaseWebViewActivity {

    @Override
    protected String getToolbarTitle() {
        return "意见反馈";
    }

    @Override
    protected String getLoadUrl() {
        return Constants.APPWEB_URL + "advice/replyadvice.html?token=" + App.currentUser.getToken();
    }
}
