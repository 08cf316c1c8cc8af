/*
 * Shows a tabbed summary of repair records. Four RepairFragment pages, each built with a different
 * number, sit in a view pager whose tabs are titled by position. afterCreate sets up the toolbar,
 * then builds the fragment list before the pager adapter that reads from it.
 */
package com.rendatix.oa.life.widget;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.work.widget.RepairFragment;

import java.util.ArrayList;

public class RepairFixerActivity extends BaseActivity {


    @Bind(R.id.tab_repair_bar)
    TabLayout mTab;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.vp)
    public ViewPager mVp;

    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repairfixer;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("报修汇总");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initFragment();
        initVp();

    }

    private void initFragment() {
        fragments = new ArrayList<>();

        // The order here must match the titles in getPageTitle: the page built with 6 is titled
        // 全部, and the page built with 4 is titled 已处理.
        fragments.add(new RepairFragment(6));
        fragments.add(new RepairFragment(1));
        fragments.add(new RepairFragment(2));
        fragments.add(new RepairFragment(4));


    }

    private void initVp() {
        // A limit of 4 covers every neighbour of any of the four pages, so no page is destroyed
        // while swiping.
        mVp.setOffscreenPageLimit(4);
        mVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Positions outside 0 to 3 get an empty title.
                String title="";
                switch (position) {
                    case 0:
                        title = "全部";
                        break;
                    case 1:
                        title = "未处理";
                        break;
                    case 2:
                        title = "处理中";
                        break;
                    case 3:
                        title = "已处理";
                        break;
                }

                return title;
            }
        });
        // This runs after setAdapter, so the tabs are built from the adapter's page count and
        // titles.
        mTab.setupWithViewPager(mVp);
    }
}
