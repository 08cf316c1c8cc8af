package com.rendatix.oa.message.widget;

import android.os.Bundle;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;

/**
 * Loading always shows the not-logged-in state, and both login callbacks do nothing.
 */
public class MsgFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        onLoadData();
    }

    @Override
    protected void onLoadData() {
        showNoLogin();
    }

    @Override
    protected void notLogin() {
    }

    @Override
    protected void hasLogin() {
    }
}
