/*
 * Lists the stored InviteMsg rows, highest id first, in a RecyclerView under a "新的朋友" toolbar,
 * reusing the contact-detail layout with its pull-to-refresh turned off.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.database.InviteMsgDao;
import com.rendatix.oa.message.DividerItemDecoration;
import com.rendatix.oa.message.NewFriendsAdapter;

/**
 * Stand-in for the IM demo module's new-friends screen (not served): the invitations DemoHelper
 * stored, newest first, through the app's NewFriendsAdapter, whose button accepts one.
 */
public class NewFriendsMsgActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oa_contact_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("新的朋友");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.srl).setEnabled(false);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, 1));
        NewFriendsAdapter adapter = new NewFriendsAdapter(this);
        adapter.setDatas(App.getDaoSession(this).getInviteMsgDao().queryBuilder()
                .orderDesc(InviteMsgDao.Properties.Id).list());
        rv.setAdapter(adapter);
    }
}
