/*
 * Shows a success screen whose two buttons both close the host activity with result code 10; the
 * order-list button also opens MyOrderActivity. On creation it goes straight to onLoadData, which
 * only calls showSuccess from the base class.
 */
package com.rendatix.oa.life.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;

public class OrderSuccessFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_success;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        onLoadData();
    }

    @Override
    protected void onLoadData() {
        showSuccess();
    }

    @OnClick(R.id.btn_order_list)
    public void clickOrderList(View view) {
        getActivity().setResult(10);
        getActivity().finish();
        startActivity(new Intent(getContext(), MyOrderActivity.class));
    }

    @OnClick(R.id.btn_go_back)
    public void clickGoBack(View view) {
        getActivity().setResult(10);
        getActivity().finish();
    }
}
