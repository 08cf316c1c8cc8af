/*
 * Shows one month of attendance for the current user, plus totals for lateness, early leaving and
 * absence. afterCreate sets up the toolbar, puts the month on the first day of the current month,
 * writes it into mStartDateTv as year-month, builds a seven-column grid and calls onRefresh.
 * onRefresh reads the month back from that label and sends two requests: the type 1 result fills
 * mDatas and the grid, and the type 2 result fills the four note labels. Picking a month or
 * choosing a toolbar query item reloads from scratch, and tapping a cell opens its detail.
 */
package com.rendatix.oa.info.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.rendatix.oa.bean.AttendanceEntity;
import com.rendatix.oa.bean.ExtAttendanceEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.CommonTwoTextActivity;
import com.rendatix.oa.info.AttendanceAdapter2;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.LoadingDialog;
import com.rendatix.oa.widget.MyDatePickerDialog;
import com.rendatix.oa.work.GridDividerItemDecoration;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 考勤查询
 */
public class AttendanceQueryActivity2 extends BaseActivity implements Toolbar.OnMenuItemClickListener, AttendanceAdapter2.OnItemClickLitener {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.recycler_attendance)
    public RecyclerView mRv;
    @Bind(R.id.tv_start_date)
    public TextView mStartDateTv;

    @Bind(R.id.tv_note1)
    public TextView mTv1;
    @Bind(R.id.tv_note2)
    public TextView mTv2;
    @Bind(R.id.tv_note3)
    public TextView mTv3;
    @Bind(R.id.tv_note4)
    public TextView mTv4;

    /**
     * Created on the first onRefresh and then reused. It is not cancelable, so it blocks the
     * screen until either list callback dismisses it.
     */
    private LoadingDialog mLoadingDialog;
    private AttendanceAdapter2 mAdapter;
    private int lastVisibleItem = 0;
    private List<AttendanceEntity> mDatas = new ArrayList<>();
    /**
     * Only onRefresh's guard reads this counter. A refresh resets it to 0 and totalPage to 1, and
     * neither request sends it.
     */
    private int currentPageIndex = 0;
    private int totalPage = 1;
    private GridLayoutManager mLayoutManager;
    /**
     * True while the list request is in flight. onRefresh returns at once while it is set, and
     * both list callbacks clear it.
     */
    private boolean isRefreshing = false;

    private MyDatePickerDialog startDatePickerDialog;

    /**
     * The selected month, always kept on day 1; its text form in mStartDateTv is what both
     * requests send.
     */
    private Calendar mStartDate;

    private boolean curIsImNormal;//当前是否查询异常

    @OnClick(R.id.tv_start_date)
    public void clickStartDate(View v) {
        // The dialog is built on the first tap and then reused. The max date stops the picker from
        // going past the current moment.
        if (startDatePickerDialog == null){
            startDatePickerDialog = createDialogWithoutDateField();
            startDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }

        startDatePickerDialog.show();
    }

    /**
     * Seeds the picker with mStartDate's year and month and day 1. On a pick it moves mStartDate
     * to that year and month on day 1, rewrites the label and reloads with isRefresh true, so the
     * list is replaced rather than appended.
     */
    private MyDatePickerDialog createDialogWithoutDateField() {

        MyDatePickerDialog dpd = MyDatePickerDialog.newInstance(this, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mStartDate.set(Calendar.YEAR,year);
                mStartDate.set(Calendar.MONTH,monthOfYear);
                mStartDate.set(Calendar.DAY_OF_MONTH,1);
                updateDate();
                onRefresh(true);
            }
        }, mStartDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH), 1);

        return dpd;
    }

    /**
     * Writes mStartDate as year-month with a two-digit month. Calendar months start at 0, so MONTH
     * 2 becomes 3 and is padded to "03". The requests read this text, so it must be updated before
     * onRefresh runs.
     */
    private void updateDate() {
        int month = mStartDate.get(Calendar.MONTH) + 1;
        String monthStr = String.valueOf(month);
        if (monthStr.length() < 2) {
            monthStr = "0" + monthStr;
        }
        mStartDateTv.setText(mStartDate.get(Calendar.YEAR) + "-" + monthStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_query2;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        // initDate must run before updateDate and onRefresh, because both read mStartDate.
        initDate();
        updateDate();
        initRecyclerView();

        onRefresh(true);
    }

    private void initRecyclerView() {

        mLayoutManager = new GridLayoutManager(this, 7);
        mRv.setLayoutManager(mLayoutManager);

        mAdapter = new AttendanceAdapter2(this);
        mAdapter.setOnItemClickLitener(this);

        // The animator wraps mAdapter, so mAdapter still receives the data and item clicks while
        // the RecyclerView shows the wrapper.
        AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter<>(mAdapter, mRv);
        animatorAdapter.getViewAnimator().setInitialDelayMillis(20);
        mRv.setAdapter(animatorAdapter);

        mRv.addItemDecoration(new GridDividerItemDecoration(this));
        mRv.setHasFixedSize(true);
    }

    /**
     * 初始化时间
     */
    private void initDate() {
        mStartDate = Calendar.getInstance();
        mStartDate.set(Calendar.DAY_OF_MONTH, 1);
        updateDate();
    }

    /**
     * Home closes the screen. Every item is reported as handled, including ones this switch
     * ignores.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return true;
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("考勤查询");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both query items reload the current month from scratch; they differ only in the
     * curIsImNormal value they set.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.query:
                curIsImNormal = false;
                onRefresh(true);
                break;
            case R.id.query_imnormal:
                curIsImNormal = true;
                onRefresh(true);
                break;
        }
        return true;
    }

    /**
     * A call made while isRefreshing is set does nothing. With isRefresh true, the counters reset,
     * the dialog shows and the list result replaces mDatas. With false, a step past totalPage is
     * undone and the call is skipped; otherwise the result is appended. Example: after a refresh
     * the counter is 0 and the total 1. The next non-refresh call raises the counter to 1, passes
     * the check and loads. The call after that raises it to 2, which is over 1, so it is undone
     * and the call returns.
     */
    public void onRefresh(final boolean isRefresh) {
        if (isRefreshing) {
            return;
        }

        currentPageIndex++;
        if (currentPageIndex > totalPage && !isRefresh) {
            currentPageIndex--;
            return;
        }

        isRefreshing = true;

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setContent("正在加载…");
        }
        if (isRefresh) {
            currentPageIndex = 0;
            totalPage = 1;
            mLoadingDialog.show();
        }

        // Type 1 request, which feeds the grid. Either callback clears isRefreshing and dismisses
        // the dialog, so a failed call does not block later loads.
        App.getCilentApi().getKaoqinMonth(App.currentUser.getToken(),mStartDateTv.getText().toString(),1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<AttendanceEntity, ExtAttendanceEntity>>() {
                    @Override
                    public void call(ResponseEntity<AttendanceEntity, ExtAttendanceEntity> responseEntity) {
                        if (responseEntity.isStatusSuccess()){
                            if (isRefresh){
                                mDatas.clear();
                            }
                            mDatas.addAll(responseEntity.getDataInfo().getListData());
                            mAdapter.setDatas(mDatas,1,1,mStartDate);
                        }else {
                            ToastUtils.showShort(AttendanceQueryActivity2.this, responseEntity.getMessage());
                        }

                        isRefreshing = false;
                        mLoadingDialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort(AttendanceQueryActivity2.this, R.string.network_anomalies);
                        throwable.printStackTrace();
                        isRefreshing = false;
                        mLoadingDialog.dismiss();
                    }
                });

        // The summary labels are blanked first, so totals from another month do not linger if the
        // second request fails.
        mTv1.setText("");
        mTv2.setText("");
        mTv3.setText("");
        mTv4.setText("");

        // Type 2 request, which fills the summary labels from the extra data. It runs on every
        // call that passes the guards and leaves isRefreshing and the dialog alone; a failure only
        // prints the stack trace.
        App.getCilentApi().getKaoqinMonth(App.currentUser.getToken(),mStartDateTv.getText().toString(),2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<AttendanceEntity, ExtAttendanceEntity>>() {
                    @Override
                    public void call(ResponseEntity<AttendanceEntity, ExtAttendanceEntity> responseEntity) {
                        if (responseEntity.isStatusSuccess()){
                            mTv1.setText("共迟到" + responseEntity.getExtData().getTotalLater() + "分");
                            mTv2.setText("共早退" + responseEntity.getExtData().getTotalEarly() + "分");
                            mTv3.setText("共缺勤" + responseEntity.getExtData().getTotalLackDays() + "天");
                            mTv4.setText("缺勤详情：" + responseEntity.getExtData().getLackDayDetail());
                        }else {
                            ToastUtils.showShort(AttendanceQueryActivity2.this, responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Opens CommonTwoTextActivity with the tapped entity, using its result date as the title
     * extra; a null entity is ignored.
     */
    @Override
    public void onItemClick(View view, AttendanceEntity entity) {
        if (entity != null){
            Intent intent =  new Intent(this,CommonTwoTextActivity.class);
            intent.putExtra("extra_common_detail",entity);
            intent.putExtra("extra_common_detail_title",entity.getResultDate());
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
