/*
 * Confirmation screen with two buttons: one opens the meal application list, the other reopens the
 * posting screen. afterCreate goes straight to onLoadData, which loads nothing and only switches
 * the base fragment to its success state.
 */
package com.rendatix.oa.life.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;

public class BieShuSuccessFragment extends BaseFragment {
    @OnClick(R.id.btn_order_list)
    public void clickOrderList(View view){
        startActivity(new Intent(getContext(),BieShuOrderActivity.class));
    }
    @OnClick(R.id.btn_go_back)
    public void clickGoBack(View view){
        startActivity(new Intent(getContext(),PostBieShuOrderActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bieshu_order_success;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        onLoadData();
    }

    @Override
    protected void onLoadData() {
        showSuccess();
    }
}
