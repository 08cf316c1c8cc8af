/*
 * Hosts three pages of the same fragment type in a ViewPager with tabs, and tells each page which
 * status to show. The fragment array is filled before the pager adapter is set, and the adapter
 * returns those same instances, so the activity can reach any page directly. After a successful
 * registration, it switches to the first page and refreshes it.
 */
package com.rendatix.oa.message.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.info.widget.AppointmentRegistActivity;
import com.rendatix.oa.util.ToastUtils;

/**
 * 我的预约: one tab of the user's visitor bookings per status (the index is the status the server
 * filters by: 0 待审核, 1 已通过, 2 未通过); 预约登记 in the toolbar opens a new booking, which
 * lands under 待审核.
 */
public class AppointmentActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    private static final String[] TITLES = {"待审核", "已通过", "未通过"};
    private static final int REQUEST_REGIST = 12;
    /**
     * Only this result code from the registration screen counts as a new booking.
     */
    private static final int RESULT_REGISTED = 13;

    private final MyAppointmentFragment[] fragments = new MyAppointmentFragment[TITLES.length];
    private ViewPager mVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Without a logged-in user, the activity closes before any view is set up.
        if (App.currentUser == null) {
            ToastUtils.showShort(this, "请先登录");
            finish();
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("我的预约");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setOnMenuItemClickListener(this);
        for (int i = 0; i < TITLES.length; i++) {
            // FragmentPagerAdapter tags its fragments with this pattern. After recreation the
            // manager has already restored them, so reusing them keeps the array pointing at the
            // fragments the pager actually shows instead of at detached new ones.
            Fragment restored = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp + ":" + i);
            fragments[i] = restored instanceof MyAppointmentFragment
                    ? (MyAppointmentFragment) restored : new MyAppointmentFragment();
            // Set on every create, including for restored fragments, so each page's status matches
            // its index.
            fragments[i].status = i;
        }
        mVp = (ViewPager) findViewById(R.id.vp);
        // A limit of 2 keeps all three pages created, so none is torn down when switching tabs.
        mVp.setOffscreenPageLimit(TITLES.length - 1);
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_bar)).setupWithViewPager(mVp);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_appointment, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item opens the registration screen.
        startActivityForResult(new Intent(this, AppointmentRegistActivity.class), REQUEST_REGIST);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGIST && resultCode == RESULT_REGISTED) {
            mVp.setCurrentItem(0);
            fragments[0].onRefresh();
        }
    }
}
