/*
 * Lists three query guides and opens the configured page for the guide that is tapped. afterCreate
 * sets up the toolbar and creates the adapter with no data and an empty view. loadData then builds
 * the fixed entries and passes them to setQueryData, which replaces the adapter's list.
 * onItemClick matches the tapped entry's text against the same literal strings and passes the
 * matching config key to ApkUtil.
 */
package com.rendatix.oa.life.widget;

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
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.info.QueryEnntity;
import com.rendatix.oa.info.presenter.QueryPresenter;
import com.rendatix.oa.info.view.QueryView;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.work.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SocialsecurityActivity extends BaseActivity implements QueryView, QueryPresenter, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.rv_search)
    RecyclerView mRecyclerView;
    private QueryAdapter queryAdpter;


    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("查询");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        initRecycle();
        loadData();
    }

    private void initRecycle() {
        // Created without data; the rows arrive later through setQueryData.
        queryAdpter = new QueryAdapter(null);
        queryAdpter.setOnRecyclerViewItemClickListener(this);
        queryAdpter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        LinearLayoutManager liLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);                  //设置固定大小
        mRecyclerView.setLayoutManager(liLayoutManager);    //设置布局管理
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        // Inflated against the RecyclerView so that its layout params apply, but not attached, so
        // the adapter decides when it shows.
        queryAdpter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.no_query_authority, mRecyclerView, false));
        mRecyclerView.setAdapter(queryAdpter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query;
    }

    @Override
    public void setQueryData(List Data) {
        // Raw List: each element must be a QueryEnntity, because the adapter and onItemClick read
        // the elements as that type.
        queryAdpter.setNewData(Data);
    }

    @Override
    public void loadData() {
        List<QueryEnntity> data = new ArrayList<>();

        // Every entry uses type SS, the only type the adapter registers a layout for.
        data.add(new QueryEnntity(QueryAdapter.SS, "社保查询指引"));
        data.add(new QueryEnntity(QueryAdapter.SS, "公积金查询指引"));
        data.add(new QueryEnntity(QueryAdapter.SS, "缴税查询指引"));

        setQueryData(data);
    }


    @Override
    public void onItemClick(View view, int i) {
        // Dispatch is by display text, so these labels must match the ones in loadData exactly;
        // any other text does nothing.
        switch (queryAdpter.getItem(i).text) {
            case "社保查询指引":
                ApkUtil.getInstance().goToSysConfig("PERSONAL_SOCIAL_SECURITY_GUIDE", this);
                break;
            case "公积金查询指引":
                ApkUtil.getInstance().goToSysConfig("PERSONAL_PROVIDENT_FUND_QUERY", this);
                break;
            case "缴税查询指引":
                ApkUtil.getInstance().goToSysConfig("PERSONAL_INCOME_TAX_GUIDE", this);
                break;
            default:
                break;
        }
    }

    class QueryAdapter extends BaseMultiItemQuickAdapter<QueryEnntity> {

        /**
         * View type key, which the constructor maps to R.layout.item_query.
         */
        final static int SS = 2;

        public QueryAdapter(List<QueryEnntity> data) {
            super(data);
            addItemType(SS, R.layout.item_query);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, QueryEnntity expenseEntity) {
            // Only SS rows get their title set; a row of any other type would be left unbound.
            switch (baseViewHolder.getItemViewType()) {
                case SS:
                    baseViewHolder.setText(R.id.tv_query_title,expenseEntity.text);
                    break;
            }
        }

        @Override
        public QueryEnntity getItem(int position) {
            // Reads the backing list directly, so the position must lie within the current data.
            return mData.get(position);
        }
    }

}
