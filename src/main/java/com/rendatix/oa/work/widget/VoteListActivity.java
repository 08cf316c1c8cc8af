/*
 * Hosts the vote list: it shows a toolbar titled "投票" with an up arrow and places a
 * VoteListFragment in the container.
 */
package com.rendatix.oa.work.widget;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.util.ActivityUtils;

public class VoteListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.container)
    FrameLayout mContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the earlier one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            VoteListFragment voteListFragment = new VoteListFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), voteListFragment, R.id.container);
        }
    }

    private void setToolbar()
    {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("投票");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
