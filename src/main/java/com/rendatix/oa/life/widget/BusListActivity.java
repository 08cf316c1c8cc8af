/*
 * Hosts the bus route list: it sets the toolbar as the action bar with a back arrow and a title,
 * and puts a BusListFragment into the container.
 */
package com.rendatix.oa.life.widget;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;

public class BusListActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the existing one, so adding again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new BusListFragment()).commit();
        }
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("班车线路");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
