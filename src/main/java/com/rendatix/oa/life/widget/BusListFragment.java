/*
 * Loads every bus line for the current user in one request and shows them in a pull-to-refresh
 * list with no paging. afterCreate sets the spinner colour and listeners, builds the adapter, then
 * calls onLoadData. Refresh calls onLoadData again, and onLoadData cancels any request still
 * running before starting a new one. Results replace the whole list on the main thread and switch
 * the base fragment to its success or error state. Tapping a row opens the map screen for that
 * line.
 */
package com.rendatix.oa.life.widget;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.BusLineEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BusListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.rv)
    public RecyclerView mRv;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    BusListAdapter mAdapter;
    /**
     * Holds the request in flight. It is used to cancel an older request when a new one starts and
     * when the view is destroyed.
     */
    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bus_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
        mSrl.setOnRefreshListener(this);
        initRecyclerView();

        onLoadData();
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BusListAdapter(R.layout.item_bus_list, null);
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void onLoadData() {

        // Without this step, overlapping refreshes could both deliver, and the older response
        // could overwrite the newer one.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = App.getCilentApi().getAllBusLines(App.currentUser.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ResponseEntity<BusLineEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<BusLineEntity, Object> responseEntity) {
                        if(responseEntity.isStatusSuccess()) {
                            // Replaces the whole list because the endpoint returns all lines at
                            // once.
                            mAdapter.setNewData(responseEntity.getDataInfo().getListData());
                            showSuccess();
                        }else{
                            showError();
                            ToastUtils.showShort(App.applicationContext,responseEntity.getMessage());
                        }
                        // The spinner is stopped in every outcome, including the error handler
                        // below.
                        mSrl.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                        mSrl.setRefreshing(false);
                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                    }
                });

    }


    @Override
    public void onDestroyView() {
        // Unsubscribing before the view goes away stops a late response from touching mAdapter or
        // mSrl after their views are released.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        onLoadData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the tapped line's entity and the context to the map screen's show method.
        BusMapActivity.show(mAdapter.getItem(position),getContext());
    }

    class BusListAdapter extends BaseQuickAdapter<BusLineEntity>{
        public BusListAdapter(int layoutResId,List<BusLineEntity> data) {
            super(layoutResId ,data);
        }

        @Override
        public BusLineEntity getItem(int position) {
            return super.getItem(position);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder,BusLineEntity busLineEntity) {
            // Produces the line name with the remark in brackets, such as "Line A(remark)".
            baseViewHolder.setText(R.id.bus_line, busLineEntity.getLineName()+"("+busLineEntity.getRemark()+")");
            baseViewHolder.setText(R.id.contact_name, "联系人:" + busLineEntity.getContactUser());
            // Joins the morning and evening departure times with a slash after the label.
            baseViewHolder.setText(R.id.bus_send_time, "发车时间:" + busLineEntity.getSendTimeMorning() + "/" + busLineEntity.getSendTimeEvening());
            baseViewHolder.setText(R.id.contact_tel,busLineEntity.getTel());
            baseViewHolder.setText(R.id.contact_small_tel,busLineEntity.getSmallTel());

        }
    }
}
