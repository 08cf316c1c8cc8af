/*
 * Shows one room's schedule from the "room_data" extra and, when the room has idle hours, offers a
 * book action that hands over to the booking screen. afterCreate reads the extra first because the
 * toolbar title, the menu checks and the list all read entity.
 */
package com.rendatix.oa.work.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.MeetingroomQueryEntity;
import com.rendatix.oa.work.MeetingroomDetailAdapter;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

public class MeetingroomDetailActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.rv)
    RecyclerView mRv;

    private MeetingroomDetailAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private MeetingroomQueryEntity entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meetingroom_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        entity = (MeetingroomQueryEntity) getIntent().getSerializableExtra("room_data");
        setToolbar();
        initRecyclerView();
    }

    private void initRecyclerView(){
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new MeetingroomDetailAdapter(this);
        AlphaAnimatorAdapter alphaAnimatorAdapter = new AlphaAnimatorAdapter<>(mAdapter, mRv);
        mRv.setAdapter(alphaAnimatorAdapter);
        mRv.setHasFixedSize(false);
        // Rows come from the schedule list carried inside the room extra.
        mAdapter.setmDatas(entity.getMeetingSchedules());
    }

    private void setToolbar(){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(entity.getMRoomLong());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setOnMenuItemClickListener(this);
        // A room with no idle hours gets no book action: the menu is cleared here and
        // onCreateOptionsMenu skips inflating it.
        if(entity.getIdleHous() == 0){
            mToolbar.getMenu().clear();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (entity.getIdleHous() != 0) getMenuInflater().inflate(R.menu.menu_book, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.book:
                Intent intent = new Intent(this, PostBookMeetingroomActivity.class);
                intent.putExtra("room_id",entity.getId());
                intent.putExtra("room_name", entity.getMRoomLong());
                // The booking date passes through unchanged from this screen's own intent, as
                // BookMeetingRoomActivity set it.
                intent.putExtra("book_date", getIntent().getStringExtra("book_date"));
                intent.putExtra("room_data",entity);
                // The booking's result goes on to the room list, which started this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                // Finishing takes this screen off the back stack, so Back from the booking screen
                // returns to the room list.
                finish();
                break;
            default:
                break;
        }
        // Returns false for every item, including book.
        return false;
    }
}
