/*
 * Lets the user change a six-character password. clickSubmit first checks the three fields
 * locally. It then sends the old and new password with the current user's token through
 * App.getCilentApi().setPersonalInfo, and finishes the screen only when the response reports
 * success. The forget-password link hands off to PostAuthActivity instead.
 */
package com.rendatix.oa.info.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

public class ChangePsdActivity extends BaseActivity {

    @Bind(R.id.et_old_psd)
    public EditText mOldPsd;
    @Bind(R.id.et_new_password)
    public EditText mNewPsd;
    @Bind(R.id.et_new_password2)
    public EditText mNewPsd2;
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    @OnClick(R.id.forget_psd)
    public void clickForgetPsd(View view) {
        // The auth_type extra, set to auth_employee, is passed through unchanged for
        // PostAuthActivity to read.
        Intent intent = new Intent(this, PostAuthActivity.class);
        intent.putExtra("auth_type", "auth_employee");
        startActivity(intent);
    }

    @OnClick(R.id.btn_submit)
    public void clickSubmit(View view) {
        // The checks run in order and stop at the first failure: any empty field, then a mismatch
        // between the two new entries, then a length other than six. For example, new entries
        // 12345 and 12345 pass the first two checks and stop on the length check.
        if (TextUtils.isEmpty(mOldPsd.getText().toString()) || TextUtils.isEmpty(mNewPsd
                .getText().toString()) || TextUtils.isEmpty(mNewPsd2
                .getText().toString())) {
            ToastUtils.showShort(this,"请填写密码");
        } else if (!mNewPsd.getText().toString().equals(mNewPsd2
                .getText().toString())) {
            ToastUtils.showShort(this,"新密码不一致");
        } else if(mNewPsd.getText().toString().length() !=6){
            ToastUtils.showShort(this,"新密码必须为六位数");
        }else {
            showLoading("正在提交...");
            // Only the old-password and new-password arguments and the token are filled; the six
            // leading arguments are sent as null. The request runs on the io scheduler, and both
            // callbacks run on the main thread because they touch the UI.
            App.getCilentApi()
                    .setPersonalInfo(null,null,null,null,null,null,mOldPsd.getText().toString(),mNewPsd.getText().toString(),
                            App.currentUser.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity>() {
                        @Override
                        public void call(ResponseEntity responseEntity) {
                            ToastUtils.showShort(ChangePsdActivity.this, responseEntity
                                    .getMessage());
                            cancelLoading();
                            // On a failed status the screen stays open with its input intact,
                            // after the server's message has been shown.
                            if (responseEntity.isStatusSuccess()) {
                                finish();
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showShort(ChangePsdActivity.this, throwable.getMessage());
                            cancelLoading();
                        }
                    });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psd;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("修改薪资查询密码");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
