/*
 * Shows one month's daily expense entries in a seven-column grid, with the total count and amount
 * for that month. A month picker sets mStartDate to day 1 of the chosen month, rewrites the
 * year-MM label and reloads at once. onRefresh sends the user token and that label, and on success
 * it passes the list, paging values and mStartDate to the adapter. Tapping an entry opens
 * ExpenseDetailActivity with that entry's date.
 */
package com.rendatix.oa.info.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ExpenseByMonthEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.info.ExpenseAdapter2;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.LoadingDialog;
import com.rendatix.oa.widget.MyDatePickerDialog;
import com.rendatix.oa.work.GridDividerItemDecoration;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExpenseQueryActivity2 extends BaseActivity implements ExpenseAdapter2.OnItemClickLitener {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.recycler_expense)
    public RecyclerView mRv;
    private int lastVisibleItem = 0;
    private GridLayoutManager mLayoutManager;
    private ExpenseAdapter2 mAdapter;
    private List<ExpenseByMonthEntity> mDatas = new ArrayList<>();
    private int currentPageIndex = 0;
    private int totalPage = 1;
    private boolean isRefreshing = false;
    private LoadingDialog mLoadingDialog;
    private Subscription mSubscription;

    @Bind(R.id.tv_start_date)
    public TextView mStartDateTv;

    private MyDatePickerDialog startDatePickerDialog;
    private Calendar mStartDate;

    @Bind(R.id.tv_note1)
    public TextView mTv1;
    @Bind(R.id.tv_note2)
    public TextView mTv2;

    @OnClick(R.id.tv_start_date)
    public void clickStartDate(View view) {
        // The dialog is built once and reused; its upper limit is the time of that first click.
        if (startDatePickerDialog == null) {
            startDatePickerDialog = createDialogWithoutDateField();
            startDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        startDatePickerDialog.show();
    }

    /**
     * The picker opens on day 1 of the chosen month, and the listener forces day 1 whatever day
     * comes back, so mStartDate always stays on the first of a month.
     */
    private MyDatePickerDialog createDialogWithoutDateField() {
        MyDatePickerDialog dpd = MyDatePickerDialog.newInstance(this,
                new MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mStartDate.set(Calendar.YEAR, year);
                        mStartDate.set(Calendar.MONTH, monthOfYear);
                        mStartDate.set(Calendar.DAY_OF_MONTH, 1);
                        updateDate();
                        // Unlike the date pickers in ExpenseQueryActivity, picking a month here
                        // reloads the data straight away.
                        onRefresh(true);
                    }
                },
                mStartDate.get(Calendar.YEAR), // Initial year selection
                mStartDate.get(Calendar.MONTH), // Initial month selection
                1 // Initial day selection
        );
        return dpd;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expense_query2;
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("消费查询");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        initDate();
        updateDate();
        initRecyclerView();
        onRefresh(true);
    }

    private void updateDate() {
        // The month is zero-padded to two digits: Calendar.MONTH 2 becomes 3 and then "03", while
        // MONTH 10 becomes 11 and is left as it is.
        int month = mStartDate.get(Calendar.MONTH) + 1;
        String monthStr = String.valueOf(month);
        if (!(monthStr.length() >= 2)) {
            monthStr = "0" + monthStr;
        }
        // This "year-MM" label is the exact string that onRefresh sends to the server.
        mStartDateTv.setText(mStartDate.get(Calendar.YEAR)
                + "-" + monthStr);
    }

    private void initDate() {
        mStartDate = Calendar.getInstance();
        // The default is day 1 of the current month, which matches the day the picker forces.
        mStartDate.set(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    private void initRecyclerView() {
        // Seven spans per row; how the entries fill them depends on ExpenseAdapter2, which is
        // given mStartDate.
        mLayoutManager = new GridLayoutManager(this, 7);
        mRv.setLayoutManager(mLayoutManager);
        mRv.addItemDecoration(new GridDividerItemDecoration(this));
        mAdapter = new ExpenseAdapter2(this);
        mAdapter.setOnItemClickLitener(this);

        AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter<>(mAdapter, mRv);
        // Each item's alpha animation begins after a 20 ms delay.
        animatorAdapter.getViewAnimator().setInitialDelayMillis(20);
        mRv.setAdapter(animatorAdapter);
        mRv.setHasFixedSize(true);
    }

    /**
     * Every call in this activity passes true, so each call resets paging to 0 of 1, shows the
     * dialog and, on success, replaces the list.
     */
    public void onRefresh(final boolean isRefresh) {
        if (!isRefreshing) {
            currentPageIndex++;
            // A page load past totalPage is undone and skipped here, the same way as in
            // ExpenseQueryActivity.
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
            if (isRefresh) {
                currentPageIndex = 0;
                totalPage = 1;
                mLoadingDialog.show();
            }
            // The request has no page argument; only the token and the month label go out.
            mSubscription = App.getCilentApi().getDayPosMoney(App.currentUser.getToken(), mStartDateTv.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity<ExpenseByMonthEntity, ExpenseByMonthEntity>>() {
                        @Override
                        public void call(ResponseEntity<ExpenseByMonthEntity, ExpenseByMonthEntity> responseEntity) {
                            if (responseEntity.isStatusSuccess()) {
                                if (isRefresh) {
                                    mDatas.clear();
                                }
                                mDatas.addAll(responseEntity.getDataInfo().getListData());
                                // The adapter gets the month along with the rows, and the extra
                                // data fills the two totals.
                                mAdapter.setDatas(mDatas, currentPageIndex, totalPage, mStartDate);

                                mTv1.setText("总消费次数：" + responseEntity.getExtData().getCnt());
                                mTv2.setText("总消费金额：¥" + responseEntity.getExtData().getMoney());
                            } else {
                                // A reported failure only shows the server's message; the old list
                                // and totals stay as they were.
                                ToastUtils.showShort(ExpenseQueryActivity2.this, responseEntity.getMessage());
                            }
                            isRefreshing = false;
                            mLoadingDialog.dismiss();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A network or parsing error shows a generic message from string
                            // resources, and the dialog is closed.
                            ToastUtils.showShort(ExpenseQueryActivity2.this, R.string.network_anomalies);
                            throwable.printStackTrace();
                            isRefreshing = false;
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onItemClick(View view, ExpenseByMonthEntity entity) {
        // A null entity is ignored, so no detail screen opens.
        if (entity == null) {
            return;
        }
        Intent intent = new Intent(this, ExpenseDetailActivity.class);
        // The detail screen reads the entry's date from "extra_expense_detail".
        intent.putExtra("extra_expense_detail", entity.getXFPosDate());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops any pending response from touching views after the activity is
        // destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
