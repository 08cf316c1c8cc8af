/*
 * Collects a written evaluation of a repair job. afterCreate reads the fixer's name and phone and
 * the job id from the Intent, fills the form under the toolbar and sets the rating listener.
 * Tapping the submit button sends the typed text with that id through getFIXEVALUATE on an io
 * thread and handles the reply on the main thread. The server message is shown in a toast either
 * way. Only a success sets result code 19 and closes the screen.
 */
package com.rendatix.oa.life.widget;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.cb_check)
    CheckBox mCheck;
    @Bind(R.id.tv_evalute_name)
    public TextView mName;
    @Bind(R.id.tv_evalute_phone)
    public TextView mPhone;
    @Bind(R.id.ll_rb_star)
    public RatingBar mBar;
    @Bind(R.id.et_evalute_content)
    EditText mEvalute;
    private String mFixNmme;
    private String mFixPhone;
    private int mFixId;

    boolean isCheckStatus = true;
    private int statusId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Missing extras give null texts and an id of 0, and that id is sent as it is.
        mFixNmme = getIntent().getStringExtra("fixer_name");
        mFixPhone = getIntent().getStringExtra("fixer_phone");
        statusId = getIntent().getIntExtra("status_id", 0);
        mFixId = getIntent().getIntExtra("fix_id", 0);
        initTool();
        initView();
        initStar();
    }

    @OnClick(R.id.bt_evaluate)
    public void click(View v) {
        // Both callbacks close this loading dialog, so every outcome of the request ends it.
        showLoading("评价提交中");
        App.getCilentApi().getFIXEVALUATE(App.currentUser.getToken(), mFixId, mEvalute.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity>() {
                    @Override
                    public void call(ResponseEntity responseEntity) {
                        cancelLoading();
                        // Shown before the success check, so the user sees the server's message on
                        // failure too.
                        ToastUtils.show(EvaluateActivity.this, responseEntity.getMessage());
                        if (responseEntity.isStatusSuccess()) {
                            // A caller waiting for a result gets 19 only here; on failure the
                            // screen stays open so the text can be sent again.
                            setResult(19);
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        cancelLoading();
                        // A thrown error shows a fixed message instead of the throwable's text and
                        // keeps the form as typed.
                        ToastUtils.show(EvaluateActivity.this, "评价提交失败");
                    }
                });

    }

    @OnClick(R.id.bt_evaluate)
    public void bt_evaluate(View v) {
    }

    /**
     * 顶部工具栏
     */
    private void initTool() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("评价工务");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initStar() {
        mBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Each change shows the new rating as plain number text, for example 3.5.
                ToastUtils.show(EvaluateActivity.this, rating + "");
            }
        });
        mBar.getMax();
        mBar.getRating();
    }

    /**
     * 默认显示
     */
    private void initView() {
        // A null extra leaves the name or phone text empty.
        mName.setText(mFixNmme);
        mPhone.setText(mFixPhone);
        mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }
}
