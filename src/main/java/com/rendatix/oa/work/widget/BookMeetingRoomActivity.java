/*
 * Lists meeting rooms with their bookings for one chosen day and opens a room's detail screen on
 * tap. mStartDate holds the day and updateDate writes it as text into mStartDateTv. onRefresh
 * sends that text to the server, so the text view holds the value both the request and the adapter
 * use. afterCreate must set the date before onRefresh and create the adapter before the response
 * arrives. Picking a day in the dialog reloads the list, as does a booking change reported back
 * from the detail screens.
 */
package com.rendatix.oa.work.widget;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.MeetingroomQueryEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.CommonViewPagerImageActivity;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.work.BookMeetingRoomAdapter;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.io.Serializable;
import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BookMeetingRoomActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, BookMeetingRoomAdapter.OnItemClickLitener {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    @Bind(R.id.tv_start_date)
    public TextView mStartDateTv;

    @Bind(R.id.rv)
    public RecyclerView mRv;

    /**
     * Day being shown; only its year, month and day reach the text view.
     */
    private Calendar mStartDate;

    private LinearLayoutManager mLayoutManager;

    private DatePickerDialog startDatePickerDialog;  //开始时间

    private BookMeetingRoomAdapter mAdapter;

    @OnClick({R.id.tv_start_date})
    public void clickTvStartDate(View view){
        // The dialog is built once and reused, so its allowed range is fixed from the clock at
        // first open: from 10 seconds before then to 3 days (1000*60*60*24*3 = 259,200,000 ms)
        // after.
        if (startDatePickerDialog ==null) {
            startDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view,
                                      int year, int monthOfYear, int dayOfMonth) {
                    mStartDate.set(Calendar.YEAR, year);
                    mStartDate.set(Calendar.MONTH, monthOfYear);
                    mStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // updateDate must run before onRefresh, which reads the date back from
                    // mStartDateTv.
                    updateDate();
                    onRefresh();
                }
            }, mStartDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH), mStartDate.get(Calendar.DAY_OF_MONTH));
            startDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 3);
            startDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 10000);
        }
        startDatePickerDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_meetingroom;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initDate();
        initRecyclerView();
        setToolbar();
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //成功后需要更新下Adapter
        if(requestCode == 10 && 9 == resultCode){ //MeetingroomDetailActivity跳转至PostBookMeetingroomActivity传过来
            onRefresh();
        }else if(requestCode == 11 && (12 == resultCode || 9 == resultCode)) { //MeetingroomDetailActivity删除预约，或转给PostBookMeetingroomActivity预约成功
            onRefresh();
        }
    }

    private void onRefresh(){
        showLoading("正在加载...");
        // The date goes out as the exact text in mStartDateTv; both callbacks cancel the loading
        // indicator.
        App.getCilentApi().meetingRoomQuery(App.currentUser.getToken(),1,
                mStartDateTv.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<MeetingroomQueryEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<MeetingroomQueryEntity, Object> entity) {
                        cancelLoading();
                        if(entity.isStatusSuccess()){
                            // The adapter receives the same date string along with the rooms.
                            mAdapter.setDatas(entity.getDataInfo().getListData(),mStartDateTv.getText().toString());
                        }else {
                            ToastUtils.showShort(BookMeetingRoomActivity.this,entity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort(BookMeetingRoomActivity.this, R.string.network_anomalies);
                        throwable.printStackTrace();
                        cancelLoading();
                    }
                });
    }

    private void setToolbar(){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("预约会议室");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setOnMenuItemClickListener(this);
    }

    private void updateDate() {
        // Clamps mStartDate to the dialog's range; on the first call from initDate the dialog does
        // not exist yet, so the current day is used unclamped.
        if(startDatePickerDialog!=null && mStartDate.getTime().getTime()>startDatePickerDialog.getDatePicker().getMaxDate()){
            mStartDate.setTimeInMillis(startDatePickerDialog.getDatePicker().getMaxDate());
        }
        if(startDatePickerDialog!=null && mStartDate.getTime().getTime()<startDatePickerDialog.getDatePicker().getMinDate()){
            mStartDate.setTimeInMillis(startDatePickerDialog.getDatePicker().getMinDate());
        }

        // Calendar months count from 0, so index 2 becomes month 3; a one-digit month and day each
        // get a leading zero, giving text such as year-03-05.
        int month = mStartDate.get(Calendar.MONTH) + 1;
        int day = mStartDate.get(Calendar.DAY_OF_MONTH);

        String monthStr = String.valueOf(month);
        String dayStr = String.valueOf(day);
        if(monthStr.length() < 2) {
            monthStr = "0" + monthStr;
        }
        if(dayStr.length() < 2) {
            dayStr = "0" + dayStr;
        }

        mStartDateTv.setText(mStartDate.get(Calendar.YEAR) + "-" + monthStr + "-" + dayStr);
    }

    private void initDate(){
        mStartDate = Calendar.getInstance();
        updateDate();
    }

    private void initRecyclerView(){
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new BookMeetingRoomAdapter(this);
        AlphaAnimatorAdapter alphaAnimatorAdapter = new AlphaAnimatorAdapter<>(mAdapter, mRv);
        mRv.setAdapter(alphaAnimatorAdapter);
        mRv.setHasFixedSize(false);
        mAdapter.setOnItemClickLitener(this);

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, MeetingroomDetailActivity.class);
        // The room object is passed whole along with the shown date; request code 11 is what
        // onActivityResult matches for this screen and for the booking screen it forwards to.
        intent.putExtra("room_data", (Serializable) mAdapter.getDatas().get(position));
        intent.putExtra("book_date", mStartDateTv.getText().toString());
        startActivityForResult(intent, 11);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_meeting_room, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.meeting_data:
                // Opens the image pager with the three MEETING_ROOM_STANDARD system config values;
                // the click counts as handled for every item.
                CommonViewPagerImageActivity.show(this,"会议室须知", ApkUtil.getInstance().getSysConfig("MEETING_ROOM_STANDARD_1"),ApkUtil.getInstance().getSysConfig("MEETING_ROOM_STANDARD_2"),ApkUtil.getInstance().getSysConfig("MEETING_ROOM_STANDARD_3"));
                break;
        }
        return true;
    }
}
