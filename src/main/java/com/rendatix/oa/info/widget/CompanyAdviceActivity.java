/*
 * Shows company advice in three tabs, each an AdviceFragment built with 5, 6 or 7, paged by a
 * ViewPager linked to a TabLayout. The floating button and the add menu item both open a picker
 * inside CommonFragmentActivity with request code 11. The rank menu item opens SortAdviceActivity.
 * When that picker returns result 12, onActivityResult refreshes the fragment on the visible tab.
 * afterCreate must build the fragment list before the pager adapter reads it.
 */
package com.rendatix.oa.info.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.common.CommonFragmentActivity;
import com.rendatix.oa.work.widget.AdviceTypeFragment;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdviceActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.tab_bar)
    public TabLayout mTab;
    @Bind(R.id.vp)
    public ViewPager mVp;
    /**
     * Holds the pager's pages by position. Indexes 0, 1 and 2 line up with the titles in
     * getPageTitle, and onActivityResult indexes this list with the pager's current item.
     */
    private List<android.support.v4.app.Fragment> fragments;

    @OnClick(R.id.fab)
    public void clickAdvice(View view) {
        // Request code 11 is the one onActivityResult checks for, so the picker's result can
        // refresh the current tab.
        CommonFragmentActivity.loadForResult(this, "选择意见区域", AdviceTypeFragment.class.getName(), null, 11);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_advice;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_company_advice, menu);
        return true;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        initFragment();
        initVp();
    }

    private void initVp() {
        // With three pages and a limit of two on each side, all three pages stay created whichever
        // tab is shown.
        mVp.setOffscreenPageLimit(2);
        mVp.setAdapter(new android.support.v4.app.FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Positions outside 0 to 2 fall through the switch and get an empty title.
                String title = "";
                switch (position) {
                    case 0:
                        title = "我的意见";
                        break;
                    case 1:
                        title = "部门意见";
                        break;
                    case 2:
                        title = "最新意见";
                        break;
                }
                return title;
            }
        });
        // This is called after setAdapter so the tabs are created from the adapter's three page
        // titles.
        mTab.setupWithViewPager(mVp);
    }


    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new AdviceFragment(5));
        fragments.add(new AdviceFragment(6));
        fragments.add(new AdviceFragment(7));
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("公司意见");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every item, listed or not, is reported as handled by returning true.
        switch (item.getItemId()) {
            case R.id.menu_rank_advice:
                startActivity(SortAdviceActivity.class);
                break;
            case R.id.menu_add_advice:
                CommonFragmentActivity.loadForResult(this, "选择意见区域", AdviceTypeFragment.class.getName(), null, 11);
                break;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 12 from a reply or a new advice (request 11) refreshes only the tab being
        // shown; a move, started by the fragment, is its own. The cast assumes every entry in
        // fragments is an AdviceFragment.
        if (resultCode == 12 && requestCode == 11) {
            AdviceFragment fragment = (AdviceFragment) fragments.get(mVp.getCurrentItem());
            fragment.onRefresh();
        }
    }
}
