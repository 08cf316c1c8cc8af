/*
 * Lists the query entries the current user may open and starts the matching screen when one is
 * tapped. afterCreate sets the toolbar, creates a QueryPresenterImpl around this activity, builds
 * the list, then asks the presenter to load; the adapter must exist before data can arrive through
 * setQueryData, which swaps in the new list. The activity implements both the view and the
 * presenter interfaces, and its loadData only forwards to the real presenter. A tap is routed by
 * the tapped entry's displayed text, so labels and routes must stay in step.
 */
package com.rendatix.oa.info.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.info.QueryEnntity;
import com.rendatix.oa.info.presenter.QueryPresenter;
import com.rendatix.oa.info.presenter.QueryPresenterImpl;
import com.rendatix.oa.info.view.QueryView;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.work.RecycleViewDivider;

import java.util.List;

public class QueryActivity extends BaseActivity implements QueryView, QueryPresenter, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.rv_search)
    RecyclerView mRecyclerView;
    private QueryAdapter queryAdpter;
    private QueryPresenterImpl queryPresenter;

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("查询");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        // The presenter is created before initRecycle and loadData because loadData forwards to it
        // and it is handed this activity as its view.
        queryPresenter = new QueryPresenterImpl(this);
        initRecycle();
        loadData();
    }

    private void initRecycle() {
        // The adapter starts with no data, so the empty view set below shows until setQueryData
        // supplies entries.
        queryAdpter = new QueryAdapter(null);
        queryAdpter.setOnRecyclerViewItemClickListener(this);
        queryAdpter.openLoadAnimation(1);
        LinearLayoutManager liLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(liLayoutManager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        // The no-authority layout is inflated against the RecyclerView for its layout params but
        // not attached, since the adapter shows it itself.
        queryAdpter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.no_query_authority, mRecyclerView, false));
        mRecyclerView.setAdapter(queryAdpter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query;
    }


    @Override
    public void setQueryData(List Data) {
        queryAdpter.setNewData(Data);
    }

    @Override
    public void loadData() {
        queryPresenter.loadData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The switch uses the entry text, so a label that differs by even one character opens
        // nothing, and a null text throws NullPointerException as a string switch does.
        switch (queryAdpter.getItem(position).text) {
            case "考勤查询":
                startActivity(AttendanceQueryActivity2.class);
                break;
            case "绩效查询":
                startActivity(PerformanceQueryActivity.class);
                break;
            case "消费查询":
                startActivity(ExpenseQueryActivity2.class);
                break;
            case "调休假期":
                startActivity(TiaoXiuActivity.class);
                break;
            case "宿舍费用":
                startActivity(RoomFeeQueryActivity.class);
                break;
            case "薪资查询":
                startActivity(PayQueryActivity.class);
                break;
            case "调薪记录/社保/公积金查询":
                // The payroll and social security entry opens a web page instead of an activity,
                // passing the user's token as the token query parameter.
                ApkUtil.showUrl(this, "调薪记录/社保/公积金查询", Constants.APPWEB_URL + Constants.PAYROLL_RECORD_AND_SOCIAL_SECURITY_FUND_QUERY_URL + "?token=" + App.currentUser.getToken());
                break;
        }
    }

    class QueryAdapter extends BaseMultiItemQuickAdapter<QueryEnntity> {
        public QueryAdapter(List<QueryEnntity> data) {
            super(data);
            // Only view type 2 is registered, and convert fills the title solely for that type, so
            // entries of any other type get no text.
            addItemType(2, R.layout.item_query);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, QueryEnntity expenseEntity) {
            switch (baseViewHolder.getItemViewType()) {
                case 2:
                    baseViewHolder.setText(R.id.tv_query_title, expenseEntity.text);
                    break;
            }

        }

        @Override
        public QueryEnntity getItem(int position) {
            // Reads mData directly, so the position must be within the current list.
            return mData.get(position);
        }
    }
}
