/*
 * Lists the expense details for one value passed in the extra_expense_detail extra, which serves
 * both as the toolbar title and as the query argument to getPosMoneyDetail. afterCreate sets up
 * the toolbar and a RecyclerView whose ExpenseAdapter is wrapped for alpha animation, then starts
 * a first load. Later loads come from swipe-to-refresh. Each load replaces the adapter's data on
 * success and stops the refresh spinner whatever the outcome.
 */
package com.rendatix.oa.info.widget;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ExpenseEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.info.ExpenseAdapter;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 费用明细
 */

public class ExpenseDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.rv)
    public RecyclerView mRv;
    private LinearLayoutManager mLayoutManager;
    private ExpenseAdapter mAdapter;
    @Bind(R.id.srl)
    public SwipeRefreshLayout mSrl;
    private String date;
    /**
     * Holds the subscription of the most recent load so onDestroy can cancel it.
     */
    private Subscription subscribe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oa_contact_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // date must be read before setToolbar, which uses it as the title.
        date = getIntent().getStringExtra("extra_expense_detail");
        setToolbar();
        initRecyclerView();
        mSrl.setOnRefreshListener(this);
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor
                ("colorAccent"));
        // Posted so it runs after the layout is queued to draw. setRefreshing(true) only shows the
        // spinner and does not call the listener, so onRefresh is called by hand.
        mSrl.post(new Runnable() {
            @Override
            public void run() {
                mSrl.setRefreshing(true);
                onRefresh();
            }
        });

    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(date);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new ExpenseAdapter(this);
        mRv.setHasFixedSize(false);
        // The adapter set on the RecyclerView is the animating wrapper, while data updates go to
        // mAdapter directly.
        AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter(mAdapter, mRv);
        mRv.setAdapter(animatorAdapter);
    }

    @Override
    public void onRefresh() {
        subscribe = App.getCilentApi()
                .getPosMoneyDetail(App.currentUser.getToken(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ExpenseEntity, Object>>() {
                               @Override
                               public void call(
                                       ResponseEntity<ExpenseEntity, Object> responseEntity) {
                                   // A non-success status keeps whatever rows are already shown
                                   // and displays the server message.
                                   if (responseEntity.isStatusSuccess()) {
                                       mAdapter.setDatas(responseEntity.getDataInfo()
                                                       .getListData(), 1,
                                               1);
                                   } else {
                                       ToastUtils.showShort(App.applicationContext, responseEntity
                                               .getMessage());
                                   }
                                   mSrl.setRefreshing(false);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Every error shows the same network_anomalies string resource
                                // instead of the throwable's message.
                                ToastUtils.showShort(App.applicationContext, R
                                        .string
                                        .network_anomalies);
                                mSrl.setRefreshing(false);
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps the latest load's callbacks, which touch mAdapter and mSrl, from
        // running after the activity is destroyed.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        super.onDestroy();
    }
}
