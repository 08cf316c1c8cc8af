/*
 * Shows the skin picker. afterCreate sets the toolbar title and up arrow, then fills the bound
 * RecyclerView with a three-column vertical grid of SkinAdapter items, wrapped in an adapter that
 * fades items in. mRv and mToolbar must be bound before afterCreate runs.
 */
package com.rendatix.oa.info.widget;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.info.SkinAdapter;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

public class SkinActivity extends BaseActivity {
    private GridLayoutManager mLayoutManager;
    private SkinAdapter mAdapter;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        initRecyclerView();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("主题换肤");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initRecyclerView() {
        mLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new SkinAdapter(this);
        AlphaAnimatorAdapter alphaAnimatorAdapter = new AlphaAnimatorAdapter(mAdapter, mRv);
        // The fade-in of items starts after a 500 ms delay.
        alphaAnimatorAdapter.getViewAnimator().setInitialDelayMillis(500);
        // The list gets the animating wrapper; SkinAdapter still supplies the items and stays
        // reachable through mAdapter.
        mRv.setAdapter(alphaAnimatorAdapter);
    }
}
