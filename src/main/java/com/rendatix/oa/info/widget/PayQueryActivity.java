/*
 * On create, loads the months that have pay data into the spinner; on submit, it sends the chosen
 * month and the typed password to getWage and lists each returned entry as a two-text row. Both
 * calls run on the io scheduler and come back on the main thread, where errors and failed statuses
 * become toasts. A successful query also schedules autoFinish on mContainer after cancelling any
 * pending one, so the screen closes a fixed time after the latest result.
 */
package com.rendatix.oa.info.widget;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.ToastUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 薪资查询：选择有工资数据的年月，输入薪资密码后显示当月工资条；
 * 显示后 PAY_QUERY_AUTO_FINISH_SECOND 秒自动退出
 */
public class PayQueryActivity extends BaseActivity {

    private Spinner mSpinner;
    private EditText mWagePwdEt;
    private LinearLayout mContainer;

    /**
     * Posted on mContainer so that removeCallbacks on the same view can cancel it.
     */
    private final Runnable autoFinish = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_query;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("薪资查询");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mSpinner = (Spinner) findViewById(R.id.spinner);
        mWagePwdEt = (EditText) findViewById(R.id.et_wage_pwd);
        mContainer = (LinearLayout) findViewById(R.id.container);
        ((TextView) findViewById(R.id.tv_tips)).setText(ApkUtil.getInstance().getSysConfig(Constants.SYS_CONFIG_WAGE_TIPS));
        findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApkUtil.getInstance().goToSysConfig(Constants.SYS_CONFIG_WAGE_AGREEMENT, PayQueryActivity.this);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
        App.getCilentApi().getYearMonths(App.currentUser.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<String, Object>>() {
                    @Override
                    public void call(ResponseEntity<String, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            // The month strings from the list data feed the spinner directly; the
                            // selected item is later cast back to String for the query.
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(PayQueryActivity.this,
                                    android.R.layout.browser_link_context_header, responseEntity.getDataInfo().getListData());
                            arrayAdapter.setDropDownViewResource(R.layout.item_spinner);
                            mSpinner.setAdapter(arrayAdapter);
                        } else {
                            ToastUtils.showShort(PayQueryActivity.this, responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort(PayQueryActivity.this, R.string.network_anomalies);
                    }
                });
    }

    private void query() {
        // A null selection means the month list has not arrived, failed or was empty, so no query
        // is sent.
        if (mSpinner.getSelectedItem() == null) {
            ToastUtils.showShort(this, "暂无工资数据");
            return;
        }
        // Only emptiness is checked; the password is sent exactly as typed.
        if (TextUtils.isEmpty(mWagePwdEt.getText())) {
            ToastUtils.showShort(this, "请输入薪资密码");
            return;
        }
        // Both answer paths below call cancelLoading, on success and on failure.
        showLoading("正在查询");
        App.getCilentApi().getWage(App.currentUser.getToken(), (String) mSpinner.getSelectedItem(), mWagePwdEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity>() {
                    @Override
                    public void call(ResponseEntity responseEntity) {
                        cancelLoading();
                        // Old rows are cleared even when the new query fails, so a wrong password
                        // never leaves the previous month's rows on screen.
                        mContainer.removeAllViews();
                        if (responseEntity.isStatusSuccess()) {
                            // 工资条：名目 -> 金额，按服务器给出的顺序
                            for (Map.Entry<?, ?> item : ((Map<?, ?>) responseEntity.getDataInfo().getSingleData()).entrySet()) {
                                // Rows follow the map's iteration order; keys and values become
                                // text by concatenation, so a null value shows as "null".
                                View row = getLayoutInflater().inflate(R.layout.item_two_text_view, mContainer, false);
                                ((TextView) row.findViewById(R.id.tv_first)).setText(item.getKey() + "");
                                ((TextView) row.findViewById(R.id.tv_second)).setText(item.getValue() + "");
                                mContainer.addView(row);
                            }
                            // Removing first keeps a single pending timer: a second query restarts
                            // the full countdown instead of the first one closing the screen
                            // early.
                            mContainer.removeCallbacks(autoFinish);
                            // The constant is in seconds and postDelayed expects milliseconds, so
                            // 30 would become 30000.
                            mContainer.postDelayed(autoFinish, Constants.PAY_QUERY_AUTO_FINISH_SECOND * 1000);
                        } else {
                            ToastUtils.showShort(PayQueryActivity.this, responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        cancelLoading();
                        ToastUtils.showShort(PayQueryActivity.this, R.string.network_anomalies);
                    }
                });
    }
}
