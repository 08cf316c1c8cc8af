/*
 * Screen where the signed-in user enters their OA password again to be re-certified. afterCreate
 * sets up the toolbar, and the submit button, wired by the generated binder, calls
 * submitOApassword. That method sends the password with the current user's token. On success it
 * updates and stores App.currentUser, returns RESULT_OK to the caller and closes the screen.
 */
package com.rendatix.oa.info.widget;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.ClearEditText;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *用于用户重新认证的界面
 */
public class AfreshAuthActivity extends BaseActivity {

    @Bind(R.id.et_oa_pwd)
    ClearEditText etOaPwd;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_afresh_auth;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("重新认证");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @OnClick(R.id.btn_submit)
    public void submitOApassword() {
       // Only an entry of zero length is stopped here; a password made of spaces is sent as it is.
       if(TextUtils.isEmpty(etOaPwd.getText().toString())){
           ToastUtils.showShort(getApplicationContext(),"OA密码不能为空");
           return;
       }
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, so the
        // toasts, setResult and finish all run on the UI thread.
        App.getCilentApi()
                .certification(98,null,null,null,null,null, App.currentUser.getToken(),etOaPwd.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseEntity<Object, Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(getApplicationContext(),e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseEntity<Object, Integer> objectIntegerResponseEntity) {
                        // The response message is shown whether or not the status is a success;
                        // only a success updates the user's register status and buttons, saves the
                        // user and ends the screen.
                        if(objectIntegerResponseEntity.isStatusSuccess()) {
                            setResult(RESULT_OK);
                            //更新当前用户属性
                            App.currentUser.setRegisterStatus(objectIntegerResponseEntity.getExtData());
                            App.currentUser.setRightButtons(objectIntegerResponseEntity.getRightButtons());
                            App.getInstance().setCurrentUser(App.currentUser);
                            finish();
                        }
                        ToastUtils.showShort(getApplicationContext(),objectIntegerResponseEntity.getMessage());
                    }
                });
    }
}
