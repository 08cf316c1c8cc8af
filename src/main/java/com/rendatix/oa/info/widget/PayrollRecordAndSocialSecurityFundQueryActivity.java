/*
 * Shows salary-adjustment, social security and housing fund records as a web page inside the
 * shared web-view screen, supplying only its title and address.
 */
package com.rendatix.oa.info.widget;

import android.os.Bundle;

import com.rendatix.oa.App;
import com.rendatix.oa.base.BaseWebViewActivity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.util.LogUtils;

/**
 * @Desc 调薪记录/社保/公积金查询
 */
public class PayrollRecordAndSocialSecurityFundQueryActivity extends BaseWebViewActivity {

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
    }

    @Override
    protected String getToolbarTitle() {
        return "调薪记录/社保/公积金查询";
    }

    @Override
    protected String getLoadUrl() {
        LogUtils.d("url", Constants.PAYROLL_RECORD_AND_SOCIAL_SECURITY_FUND_QUERY_URL);
        // The URL is the app web root plus this page's path, with the user's token as a query
        // parameter, so App.currentUser must be set before the page loads. Only the path is
        // logged.
        return Constants.APPWEB_URL + Constants.PAYROLL_RECORD_AND_SOCIAL_SECURITY_FUND_QUERY_URL +"?token="+ App.currentUser.getToken();
    }
}
