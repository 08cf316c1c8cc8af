/*
 * Shows the user's orders as four swipeable pages under a tab bar, each page an OrderFragment
 * built with a status index from 0 to 3. afterCreate sets up the toolbar, then builds the fragment
 * list, then the pager adapter, which reads that list for its pages and count, so the list must
 * exist before the adapter is used. The tab bar takes its tabs and titles from the adapter.
 */
package com.rendatix.oa.life.widget;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    @Bind(R.id.tab_bar)
    public TabLayout mTab;

    @Bind(R.id.vp)
    public ViewPager mVp;

    /**
     * A page's index equals the status index passed to its OrderFragment.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();

        initFragment();

        initVp();

    }

    private void initVp() {
        // With four pages, a limit of 3 keeps every page alive from any position, so switching
        // tabs does not recreate them.
        mVp.setOffscreenPageLimit(3);
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the same order as the status indexes; any other position gets an
                // empty title.
                String title = "";
                switch (position) {
                    case 0:
                        title = "全部";
                        break;
                    case 1:
                        title = "未接单";
                        break;
                    case 2:
                        title = "已接单";
                        break;
                    case 3:
                        title = "已取消";
                        break;
                }
                return title;
            }
        });

        mTab.setupWithViewPager(mVp);

    }

    private void initFragment() {
        fragments=new ArrayList<>();
        fragments.add(new OrderFragment(0));
        fragments.add(new OrderFragment(1));
        fragments.add(new OrderFragment(2));
        fragments.add(new OrderFragment(3));
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("我的订单");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
