/*
 * Shows a screen with a toolbar and a four-tab pager of AdviceFragment pages. afterCreate sets up
 * the toolbar, then builds the fragment list, then gives that list to a pager adapter and links
 * the tabs to the pager. The list must exist before initVp runs, because the adapter reads it for
 * both count and items. onActivityResult reloads only the fragment on the page that is currently
 * selected.
 */
package com.rendatix.oa.info.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见排行Activity
 */
public class SortAdviceActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.tab_bar)
    public TabLayout mTab;
    @Bind(R.id.vp)
    public ViewPager mVp;
    /**
     * Holds the four pages in tab order, and the adapter's positions index into it directly. Its
     * order must therefore match the titles returned by getPageTitle.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort_advice;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        initFragment();
        initVp();
    }

    private void initVp() {
        // With four pages, a limit of 3 keeps every other page alive on either side of the current
        // one, so no page is torn down when switching tabs.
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
                // Any position outside 0 to 3 falls through the switch and gets an empty title.
                String title = "";
                switch (position) {
                    case 0:
                        title = "周排行";
                        break;
                    case 1:
                        title = "月排行";
                        break;
                    case 2:
                        title = "年排行";
                        break;
                    case 3:
                        title = "总排行";
                        break;
                }
                return title;
            }
        });
        // Tabs take their labels from getPageTitle, so this must run after setAdapter.
        mTab.setupWithViewPager(mVp);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // Each page gets a distinct int from 1 to 4, equal to its tab position plus one.
        fragments.add(new AdviceFragment(1));
        fragments.add(new AdviceFragment(2));
        fragments.add(new AdviceFragment(3));
        fragments.add(new AdviceFragment(4));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // an edited reply (request 11, result 12) shows in the tab it was made from
        if (resultCode == 12 && requestCode == 11) {
            ((AdviceFragment) fragments.get(mVp.getCurrentItem())).onRefresh();
        }
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("意见排行");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
