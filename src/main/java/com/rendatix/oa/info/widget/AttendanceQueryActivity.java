/*
 * Shows a paged list of attendance records for the current user between a start date and an end
 * date, along with totals of early leaves and late arrivals. The date pickers edit two Calendar
 * fields, and updateDate copies those Calendars into the two labels. Each request then reads its
 * dates back from the label texts, not from the Calendars. onRefresh drives every load. A refresh
 * resets paging and shows a blocking dialog. A load-more fires when scrolling stops on the last
 * row and appends the next page until totalPage is passed. The isRefreshing flag lets only one
 * request run at a time.
 */
package com.rendatix.oa.info.widget;

import android.app.DatePickerDialog;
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
import com.rendatix.oa.bean.AttendanceEntity;
import com.rendatix.oa.bean.ExtAttendanceEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.info.AttendanceAdapter;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.LoadingDialog;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 考勤查询页面
 */
public class AttendanceQueryActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.recycler_attendance)
    public RecyclerView mRv;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the last visible row after each scroll step; the idle check reads it to decide whether
     * to load more.
     */
    private int lastVisibleItem = 0;

    private AttendanceAdapter mAdapter;

    /**
     * Collects every loaded page in order. A refresh clears it only after a successful reply.
     */
    private List<AttendanceEntity> mDatas = new ArrayList<>();

    /**
     * Bumped before each request and then overwritten by the page index the server reports, so
     * after a reply it mirrors the server rather than the request.
     */
    private int currentPageIndex = 0;
    private int totalPage = 1;
    /**
     * True while a request is in flight. onRefresh returns at once while it is set, and both
     * callbacks clear it.
     */
    private boolean isRefreshing = false;
    /**
     * Only the most recent request's subscription is kept, because each onRefresh call overwrites
     * it.
     */
    private Subscription mSubscription;


    @Bind(R.id.tv_start_date)
    public TextView mStartDateTv;
    private Calendar mStartDate;

    /**
     * Built on the first tap and reused afterwards, so mStartDate supplies its initial date only
     * that first time.
     */
    private DatePickerDialog startDatePickerDialog;

    //开始时间弹框
    @OnClick(R.id.tv_start_date)
    public void clickStartDate(View view) {
        if (startDatePickerDialog == null) {
            startDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // A pick writes straight into mStartDate, and updateDate then refreshes the
                    // labels that onRefresh reads. Nothing reloads until a menu query item is
                    // chosen or a load-more runs.
                    mStartDate.set(Calendar.YEAR, year);
                    mStartDate.set(Calendar.MONTH,monthOfYear);
                    mStartDate.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                    updateDate();
                }
            }, mStartDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH), mStartDate.get(Calendar.DATE));
            // Caps the picker at the moment the dialog is built, which rules out future days.
            // Because the dialog is reused, the cap stays fixed at that first-open time.
            startDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        startDatePickerDialog.show();
    }

    private Calendar mEndDate;
    @Bind(R.id.tv_end_date)
    public TextView mEndDateTv;
    private DatePickerDialog endDatePickerDialog;

    //结束时间弹框
    @OnClick(R.id.tv_end_date)
    public void clickEndDate(View view) {
        if (endDatePickerDialog == null) {
            endDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // Mirrors the start picker, but writes into mEndDate instead.
                    mEndDate.set(Calendar.YEAR, year);
                    mEndDate.set(Calendar.MONTH, monthOfYear);
                    mEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateDate();
                }
            }, mEndDate.get(Calendar.YEAR), mEndDate.get(Calendar.MONTH), mEndDate.get(Calendar.DATE));
            endDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        endDatePickerDialog.show();
    }

    private void updateDate() {
        // Formats the date as year-month-day without zero padding. It adds 1 because Calendar
        // months run from 0 to 11, so month 2 and day 5 render as "-3-5".
        mEndDateTv.setText(mEndDate.get(Calendar.YEAR) + "-" + (mEndDate.get(Calendar.MONTH) + 1) + "-" + mEndDate.get(Calendar.DATE));
        mStartDateTv.setText(mStartDate.get(Calendar.YEAR) + "-" + (mStartDate.get(Calendar.MONTH) + 1) + "-" + mStartDate.get(Calendar.DATE));
    }

    @Bind(R.id.total_early)
    public TextView mTotalEarly;
    @Bind(R.id.text_to)
    public TextView mTo;
    @Bind(R.id.total_later)
    public TextView mTotalLater;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_query;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters here: initDate must fill the Calendars before updateDate formats them, and
        // initRecyclerView must create mAdapter before the first reply hands it data.
        setToolbar();
        initDate();
        updateDate();
        initRecyclerView();
        onRefresh(true);
    }

    private LoadingDialog mLoadingDialog;

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new AttendanceAdapter(this);
        // The RecyclerView shows the alpha-animating wrapper, but data still goes to mAdapter, and
        // mAdapter's item count decides when load-more runs.
        final AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter<>(mAdapter, mRv);
        mRv.setAdapter(animatorAdapter);
        mRv.setHasFixedSize(true);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当屏幕停止滚动，加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 1) == mAdapter.getItemCount()) {
                    onRefresh(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step so the idle check sees the final position.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * False by default, so the first load and scroll loads send "Y". The menu items change it, and
     * later load-more requests keep the last choice.
     */
    private boolean curIsImNormal;

    private void initDate() {
        mEndDate = Calendar.getInstance();
        mStartDate = Calendar.getInstance();
        // Only the day is changed, so the range runs from the first of the current month to today,
        // keeping the current time of day.
        mStartDate.set(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item reaching this method is reported as handled. Only the home arrow acts, by
        // closing the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                AttendanceQueryActivity.this.finish();
                break;
        }
        return true;
    }

    /**
     * 设置Toolbar
     */
    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("考勤查询");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Toolbar menu clicks go to onMenuItemClick, which reloads the list with the chosen
        // filter.
        mToolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_attendance_query, menu);
        return super.onCreateOptionsMenu(menu);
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

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy keeps a pending reply from updating the list,
        // labels or dialog of a finished activity.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.query:
                // The query item reloads from page 0 with the flag "Y", and the other item reloads
                // with "N". If a request is already running, the reload is dropped but the flag
                // stays changed.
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
     * With isRefresh true, it starts over from page 0 behind the loading dialog. With false, it
     * requests the page after currentPageIndex and appends it.
     */
    public void onRefresh(final boolean isRefresh) {
        if (isRefreshing)
            return;

        currentPageIndex += 1;
        // The range check applies only to load-more. After the server reports page 2 of 3, the
        // bump gives 3 and that page is requested. After page 3 of 3, it gives 4, which is undone
        // and nothing is sent.
        if (currentPageIndex > totalPage && !isRefresh) {
            currentPageIndex -= 1;
            return;
        }
        isRefreshing = true;

        // The dialog is created once and reused. It is shown only for refreshes but dismissed
        // after every reply.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setContent("正在加载…");
        }

        // Saves the paging from before this call so the error path can restore it. Subtracting 1
        // undoes the bump just made.
        final int prevPageIndex = currentPageIndex - 1;
        final int prevTotalPage = totalPage;
        if (isRefresh) {
            // A refresh always requests page 0 and assumes a single page until the server says
            // otherwise.
            currentPageIndex = 0;
            totalPage = 1;
            mLoadingDialog.show();
        }


        // Sends the label texts as dates with 15 rows per page. The request runs on the io
        // scheduler, and its result arrives on the main thread, where views may be touched.
        mSubscription = App.getCilentApi().attendanceQuery(App.currentUser.getToken(),
                mStartDateTv.getText().toString(),
                mEndDateTv.getText().toString(),
                curIsImNormal ? "N" : "Y", 15, currentPageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<AttendanceEntity, ExtAttendanceEntity>>() {
                    @Override
                    public void call(ResponseEntity<AttendanceEntity, ExtAttendanceEntity> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            if (isRefresh) {
                                // Old rows are dropped only once a refresh succeeds, so a failed
                                // refresh leaves the shown list intact.
                                mDatas.clear();
                            }
                            mDatas.addAll(responseEntity.getDataInfo().getListData());
                            currentPageIndex = responseEntity.getDataInfo().getPageInfo().getCurrentPageIndex();
                            totalPage = responseEntity.getDataInfo().getPageInfo().getTotalPage();
                            mAdapter.setDatas(mDatas, currentPageIndex, totalPage);

                            mTo.setVisibility(View.GONE);
                            mTotalEarly.setVisibility(View.VISIBLE);
                            mTotalLater.setVisibility(View.VISIBLE);
                            // A null total is displayed as 0.
                            mTotalEarly.setText("总早退" + (responseEntity.getExtData().getTotalEarly() == null ? "0" : responseEntity.getExtData().getTotalEarly()));
                            mTotalLater.setText("总迟到" + (responseEntity.getExtData().getTotalLater() == null ? "0" : responseEntity.getExtData().getTotalLater()));
                        } else {
                            mTo.setVisibility(View.VISIBLE);
                            mTotalEarly.setVisibility(View.GONE);
                            mTotalLater.setVisibility(View.GONE);
                            ToastUtils.showShort(AttendanceQueryActivity.this, responseEntity.getMessage());
                            // A failed status undoes one page step, so the next load-more asks for
                            // the same page again.
                            currentPageIndex -= 1;
                        }
                        isRefreshing = false;
                        mLoadingDialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        isRefreshing = false;
                        mLoadingDialog.dismiss();
                        // Rolls back the page, or restores the paging from before a failed refresh of a
                        // filled list, so the next load-more asks for the page after the last one loaded.
                        if (isRefresh && !mDatas.isEmpty()) {
                            currentPageIndex = prevPageIndex;
                            totalPage = prevTotalPage;
                        } else {
                            // After a refresh, this leaves the index at -1, so the next load-more
                            // requests page 0.
                            currentPageIndex -= 1;
                        }

                        // Unlike the failed-status path, the totals stay visible but are emptied,
                        // while mTo is shown.
                        mTo.setVisibility(View.VISIBLE);
                        mTotalEarly.setText("");
                        mTotalLater.setText("");
                    }
                });
    }
}
