/*
 * Lets the signed-in user change their gesture password: the user types the account password,
 * opens GestureEditActivity to draw a new gesture, and submits both. setGesture starts the editor,
 * onActivityResult keeps the returned gesture in mGestureStr, and reviseGesture checks both inputs
 * before sending them with the user's token. A successful reply marks the current user as having a
 * gesture, saves the user and closes the screen.
 */
package com.rendatix.oa.main.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.GestureEditActivity;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.ClearEditText;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReviseGestureActivity extends BaseActivity {
    private static final int GESTURE_REQUEST_CODE = 10;
    Toolbar toolbar;
    ClearEditText etPassword;
    TextView tvGesture1;
    Button btnSubmit;

    String mGestureStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revise_gesture;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // setUpView must come first, because the toolbar setup and the submit listener use the
        // fields it looks up.
        setUpView();
        setToolBar();
        setUpListener();
    }

    private void setUpListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reviseGesture();
            }
        });
    }

    private void setUpView() {
        toolbar = ((Toolbar) findViewById(R.id.toolbar));
        etPassword = ((ClearEditText) findViewById(R.id.et_dogin_psw));
        tvGesture1 = ((TextView) findViewById(R.id.tv_gesture1));
        btnSubmit = ((Button) findViewById(R.id.btn_employee_finish));
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("修改手势密码");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.tv_gesture1)
    public void setGesture(View view) {
        startActivityForResult(new Intent(this, GestureEditActivity.class), GESTURE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GESTURE_REQUEST_CODE && resultCode == RESULT_OK) {
            // A cancelled or failed edit leaves any gesture from an earlier edit in place.
            mGestureStr = data.getStringExtra("psd");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void reviseGesture() {
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            ToastUtils.showShort(this, "密码不能为空");
        } else if (TextUtils.isEmpty(mGestureStr)) {
            ToastUtils.showShort(this, "手势还没编辑");
        } else {
            // The request runs on an IO scheduler and its results arrive on the main thread, so
            // both callbacks may touch views and the dialog.
            mLoadingDialog.show();
            App.getCilentApi().reviseGesture(App.currentUser.getToken(), etPassword.getText().toString(), mGestureStr).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<ResponseEntity>() {
                @Override
                public void call(ResponseEntity responseEntity) {
                    mLoadingDialog.dismiss();
                    // The server's message is toasted whether or not the status is success. On
                    // success, hasGesture is set to 1 and the updated user is stored through App
                    // before the screen finishes.
                    if (responseEntity.isStatusSuccess()) {
                        App.currentUser.setHasGesture(1);
                        App.getInstance().setCurrentUser(App.currentUser);
                        finish();
                    }
                    ToastUtils.showShort(ReviseGestureActivity.this, responseEntity.getMessage());
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On any error the password and gesture are kept, so the user can submit again
                    // once the dialog is dismissed.
                    ToastUtils.showShort(ReviseGestureActivity.this, throwable.getMessage());
                    throwable.printStackTrace();
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

}
