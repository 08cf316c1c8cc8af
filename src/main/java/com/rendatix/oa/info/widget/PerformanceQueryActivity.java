/*
 * Lets the user pick a year and lists that year's performance results. afterCreate sets up the
 * toolbar, fills the year spinner and prepares the recycler view. Each spinner selection calls
 * refresh, which requests that year from the client API with the current user's token on an IO
 * thread. The returned list goes to PerformanceAdapter on the main thread. A loading indicator
 * covers each request and is cancelled on both success and error.
 */
package com.rendatix.oa.info.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.PerformanceEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.info.PerformanceAdapter;
import com.rendatix.oa.util.ToastUtils;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Desc 绩效查询
 */
public class PerformanceQueryActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.recycler_performance)
    public RecyclerView mRv;
    @Bind(R.id.spinner)
    Spinner mSpinner;

    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the years in spinner order, newest first, so a spinner position indexes straight into
     * this list.
     */
    private List<String> yearDatas;
    private List<PerformanceEntity> mDatas;
    private PerformanceAdapter mAdapter;

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("绩效查询");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_performance_query;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mDatas = new ArrayList<>();
        setToolbar();
        initSpinner();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new PerformanceAdapter(this);
        AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter(mAdapter, mRv);
        mRv.setAdapter(animatorAdapter);
        // Declares the list's own size independent of its contents, so item changes do not make
        // RecyclerView re-measure itself.
        mRv.setHasFixedSize(true);
    }

    /**
     * 初始化年份选择框，从当前年份倒序到2012年
     */
    private void initSpinner() {
        // The loop counts year itself down and keeps i fixed at 2012 as the lower bound. In 2015
        // it adds "2015", "2014", "2013" and "2012", then stops when year reaches 2011.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearDatas = new ArrayList<>();
        for (int i = 2012; i <= year; year--) {
            yearDatas.add("" + year);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.browser_link_context_header, yearDatas);
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner);
        mSpinner.setAdapter(arrayAdapter);
        // The spinner also reports its initial selection at layout, so the current year loads
        // without user action.
        mSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        refresh(yearDatas.get(position));
    }

    private void refresh(String year) {
        // The indicator stays up until one of the two subscriber callbacks cancels it.
        showLoading("正在加载");
        // The network call runs on the IO scheduler, and the callbacks run on the main thread,
        // where the adapter and views can be touched.
        App.getCilentApi().kpiQuery(App.currentUser.getToken(), year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ResponseEntity<PerformanceEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<PerformanceEntity, Object> responseEntity) {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<PerformanceEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<PerformanceEntity, Object> responseEntity) {
                        // When the response has no list, mAdapter is given an empty list so no
                        // rows of the previous year remain.
                        mDatas = responseEntity.dataInfo.getListData();
                        if (mDatas == null) {
                            mDatas = new ArrayList<>();
                        }
                        // The list is replaced, not appended to, so only the chosen year's rows
                        // are shown.
                        mAdapter.setDatas(mDatas);
                        mAdapter.notifyDataSetChanged();
                        cancelLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, the previous rows stay in the list and only a network-error
                        // toast is shown.
                        ToastUtils.showShort(PerformanceQueryActivity.this, R.string.network_anomalies);
                        throwable.printStackTrace();
                        cancelLoading();
                    }
                });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
