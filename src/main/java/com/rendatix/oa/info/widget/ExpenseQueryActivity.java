/*
 * Shows a paged list of expense records for a date range, along with the total amount and the
 * number of card swipes. afterCreate sets the start date to the first day of the current month and
 * the end date to now, then loads the first page. onRefresh is the one loader: the query menu item
 * calls it for a full refresh, and scrolling to the last item calls it for the next page. The
 * paging fields, the isRefreshing guard and the accumulated mDatas are shared between those calls
 * and the asynchronous response handlers. Each request runs on an io thread, and its result is
 * handled on the main thread.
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
import com.rendatix.oa.bean.ExpenseEntity;
import com.rendatix.oa.bean.ExtExpenseEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.info.ExpenseAdapter;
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

public class ExpenseQueryActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.recycler_expense)
    public RecyclerView mRv;
    /**
     * Updated on every scroll and compared with the adapter's item count once scrolling stops, to
     * decide whether to load more.
     */
    private int lastVisibleItem = 0;
    private LinearLayoutManager mLayoutManager;
    private ExpenseAdapter mAdapter;
    /**
     * Holds every page loaded so far; it is cleared only when a refresh succeeds.
     */
    private List<ExpenseEntity> mDatas = new ArrayList<>();
    /**
     * Holds the index of the last page loaded; onRefresh increments it before a request and steps
     * it back when the request fails.
     */
    private int currentPageIndex = 0;
    private int totalPage = 1;
    /**
     * Set while a request is in flight, so that any onRefresh call made in that time does nothing.
     */
    private boolean isRefreshing = false;
    private LoadingDialog mLoadingDialog;
    private Subscription mSubscription;

    @Bind(R.id.tv_start_date)
    public TextView mStartDateTv;
    @Bind(R.id.tv_end_date)
    public TextView mEndDateTv;

    private DatePickerDialog startDatePickerDialog;
    private DatePickerDialog endDatePickerDialog;
    /**
     * Only the label text built from these calendars is sent to the server, never the calendars
     * themselves.
     */
    private Calendar mStartDate;
    private Calendar mEndDate;

    @Bind(R.id.total_money)
    public TextView mTotalMoney;
    @Bind(R.id.total_times)
    public TextView mTotalTimes;

    @Bind(R.id.text_to)
    public TextView mTo;

    @OnClick(R.id.tv_start_date)
    public void clickStartDate(View view) {
        // The dialog is built on the first click and reused after that, so its starting date and
        // its upper limit of "now" are the values from that first click.
        if (startDatePickerDialog == null) {
            startDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Picking a date only updates the label; nothing is queried until the query
                    // menu item is pressed.
                    mStartDate.set(Calendar.YEAR, year);
                    mStartDate.set(Calendar.MONTH, monthOfYear);
                    mStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateDate();
                }
            }, mStartDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH), mStartDate.get(Calendar.DAY_OF_MONTH));
            startDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        startDatePickerDialog.show();
    }

    @OnClick(R.id.tv_end_date)
    public void clickEndDate(View view) {
        if (endDatePickerDialog == null) {
            endDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The end date follows the same rules: it updates the label only and is capped
                    // at the time the dialog was built.
                    mEndDate.set(Calendar.YEAR, year);
                    mEndDate.set(Calendar.MONTH, monthOfYear);
                    mEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateDate();
                }
            }, mEndDate.get(Calendar.YEAR), mEndDate.get(Calendar.MONTH), mEndDate.get(Calendar.DAY_OF_MONTH));
            endDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        endDatePickerDialog.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_expense_query;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps a late response from reaching views after the activity is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("消费查询");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sends toolbar menu clicks to onMenuItemClick; the menu itself is inflated in
        // onCreateOptionsMenu.
        mToolbar.setOnMenuItemClickListener(this);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The order matters: updateDate reads the calendars that initDate creates, and onRefresh
        // sends the label text that updateDate writes.
        setToolbar();
        initDate();
        updateDate();
        initRecyclerView();
        onRefresh(true);
    }

    private void updateDate() {
        // Calendar.MONTH starts at 0, hence the +1; nothing is zero-padded, so MONTH 2 with day 5
        // gives year-3-5.
        mEndDateTv.setText(mEndDate.get(Calendar.YEAR) + "-" + (mEndDate.get(Calendar.MONTH) + 1) + "-" + mEndDate.get(Calendar.DAY_OF_MONTH));
        mStartDateTv.setText(mStartDate.get(Calendar.YEAR) + "-" + (mStartDate.get(Calendar.MONTH) + 1) + "-" + mStartDate.get(Calendar.DAY_OF_MONTH));
    }

    private void initDate() {
        mEndDate = Calendar.getInstance();
        mStartDate = Calendar.getInstance();
        // The end stays at the current moment and the start moves to day 1 of the same month, so
        // the default range is the month so far.
        mStartDate.set(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_query, menu);
        return super.onCreateOptionsMenu(menu);
    }


    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new ExpenseAdapter(this);
        AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter<>(mAdapter, mRv);
        mRv.setAdapter(animatorAdapter);
        mRv.setHasFixedSize(false);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // lastVisibleItem + 1 equals the count only when the final position is visible;
                // for example, with 15 items, position 14 triggers a next-page load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    onRefresh(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.query:
                onRefresh(true);
                break;
            default:
                break;
        }
        // Returns true for every item, so all clicks count as handled, including ids that do
        // nothing.
        return true;
    }

    /**
     * Loads either a page or a full refresh; the request sends page size 15 and currentPageIndex
     * as the page number.
     */
    public void onRefresh(final boolean isRefresh) {
        if (!isRefreshing) {
            currentPageIndex++;
            // Stops a page load past the end. With currentPageIndex 3 and totalPage 3, the index
            // goes to 4, which is more than 3, so it drops back to 3 and no request is sent; a
            // refresh skips this check.
            if (currentPageIndex > totalPage && isRefresh == false) {
                currentPageIndex--;
                return;
            }
            isRefreshing = true;
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setContent("正在加载…");
            }
            // The paging is captured before a refresh resets it, so the error handler can put it
            // back; the -1 undoes the increment just made.
            final int prevPageIndex = currentPageIndex - 1;
            final int prevTotalPage = totalPage;
            if (isRefresh) {
                // A refresh asks for page index 0 with paging set to 0 of 1, and only a refresh
                // shows the blocking dialog.
                currentPageIndex = 0;
                totalPage = 1;
                mLoadingDialog.show();
            }
            // The date filters are the label strings, for example year-3-1 and year-3-5.
            mSubscription = App.getCilentApi().consumeQuery(App.currentUser.getToken(), mStartDateTv.getText().toString(), mEndDateTv.getText().toString(), 15, currentPageIndex)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity<ExpenseEntity, ExtExpenseEntity>>() {
                        @Override
                        public void call(ResponseEntity<ExpenseEntity, ExtExpenseEntity> responseEntity) {
                            if (responseEntity.isStatusSuccess()) {
                                if (isRefresh) {
                                    // The list is cleared only after a successful refresh
                                    // response, so a refresh that fails keeps the old rows on
                                    // screen.
                                    mDatas.clear();
                                }
                                mDatas.addAll(responseEntity.getDataInfo().getListData());
                                // The paging values reported by the server replace the local
                                // guesses used to build the request.
                                currentPageIndex = responseEntity.getDataInfo().getPageInfo().getCurrentPageIndex();
                                totalPage = responseEntity.getDataInfo().getPageInfo().getTotalPage();
                                mAdapter.setDatas(mDatas, currentPageIndex, totalPage);
                                ExtExpenseEntity extExpenseEntity = responseEntity.getExtData();

                                // The totals and mTo are shown in turn: the totals on success, mTo
                                // on either kind of failure.
                                mTotalMoney.setVisibility(View.VISIBLE);
                                mTotalTimes.setVisibility(View.VISIBLE);
                                mTotalMoney.setText("累计￥" + extExpenseEntity.getTotalMoney());
                                mTotalTimes.setText("共刷卡" + extExpenseEntity.getTotalTimes() + "次");

                                mTo.setVisibility(View.GONE);
                            } else {
                                ToastUtils.showShort(ExpenseQueryActivity.this, responseEntity.getMessage());
                                // The index is stepped back by one to undo the increment made for
                                // the page that did not load.
                                currentPageIndex--;

                                mTotalMoney.setVisibility(View.GONE);
                                mTotalTimes.setVisibility(View.GONE);

                                mTo.setVisibility(View.VISIBLE);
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
                            // The index is stepped back so the next scroll retries the same page.
                            // A failed refresh of a filled list restores the paging from before it.
                            if (isRefresh && !mDatas.isEmpty()) {
                                currentPageIndex = prevPageIndex;
                                totalPage = prevTotalPage;
                            } else {
                                currentPageIndex--;
                            }

                            mTotalMoney.setVisibility(View.GONE);
                            mTotalTimes.setVisibility(View.GONE);
                            mTo.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }
}
