/*
 * Drives the registration screen. It checks the input, asks the model for a verification code or
 * submits the new account, and turns the replies into toasts, button states and dialog changes.
 * After a successful registration it opens the login screen with the new credentials. The view
 * passed in is also cast to Context, so it must be an activity.
 */
package com.rendatix.oa.main.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.main.model.RegistModel;
import com.rendatix.oa.main.model.RegistModelImpl;
import com.rendatix.oa.main.view.RegistView;
import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.util.SystemUtils;
import com.rendatix.oa.util.ToastUtils;

import rx.functions.Action1;

public class RegistPresenterImpl implements RegistPresenter {
    private RegistView registView;
    private RegistModel registModel;

    public RegistPresenterImpl(RegistView registView){
        this.registView=registView;
        registModel=new RegistModelImpl();
    }
    @Override
    public void regist(final String username, final String password, String vcode) {
        // Nothing is sent unless username, password and code are all non-empty.
        if(checkInputValidate(username,password,vcode)){
            // The final register button is disabled while the request is pending to block
            // duplicate submissions; both callbacks turn it back on.
            registView.setRegistLastEnable(false);
            registView.showLoadingDialog(null);
            // The model expects vcode before password. The device UUID and app type are sent with
            // them.
            registModel.regist(username, vcode, password, Constants.APP_TYPE, SystemUtils.getDeviceUUId(App.applicationContext), new Action1<ResponseEntity>() {
                @Override
                public void call(ResponseEntity response) {
                    ToastUtils.showShort(App.applicationContext, response.getMessage());
                    if (response.isStatusSuccess()) {
                        // The login screen is opened with the view as Context, and the username
                        // and password are passed as extras. This is why both parameters are
                        // final.
                        Intent intent = new Intent((Context) registView, LoginActivity.class);
                        intent.putExtra("regist_username", username);
                        intent.putExtra("regist_password", password);
                        registView.startActivityAndCancel(intent);
                    }
                    // Both the dialog and the button are restored on success and on failure, so
                    // the screen stays usable whatever the reply.
                    registView.cancelLoadingDialog();
                    registView.setRegistLastEnable(true);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Casting the view to Context requires the view to be an Android Context.
                    ToastUtils.showShort((Context) registView, throwable.getMessage());
                    registView.cancelLoadingDialog();
                    registView.setRegistLastEnable(true);
                }
            });
        }
    }

    /**
     * Checks username, password, then code, and reports only the first empty field.
     */
    private boolean checkInputValidate(String username, String password, String vcode) {
        boolean valid=false;
        if(TextUtils.isEmpty(username)){
            registView.setUsernameError(App.applicationContext.getString(R.string.can_not_be_empty));
        }else if(TextUtils.isEmpty(password)){
            registView.setPasswordError(App.applicationContext.getString(R.string.can_not_be_empty));
        }else if(TextUtils.isEmpty(vcode)){
            registView.setVcodeError(App.applicationContext.getString(R.string.can_not_be_empty));
        }else {
            valid=true;
        }
        return valid;
    }

    /**
     * Does nothing: pending registration requests are not cancelled when the screen goes away.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void sendVCode(final String username) {
        // A code is requested only for an 11-character username; otherwise the phone-format error
        // is shown.
        if(isPhone(username)) {
            // Puts the code button into its loading state so it cannot be tapped again during the
            // request.
            registView.setRegistBtnLoading();
            registModel.getVerificationCode(username, Constants.REGIST_TYPE,
                    new Action1<ResponseEntity>() {
                        @Override
                        public void call(ResponseEntity response) {
                            ToastUtils.showShort(App.applicationContext, response.getMessage());
                            if (response.isStatusSuccess()) {
                                // A successful status starts the countdown; a failed status or an
                                // error resets the button for another try.
                                registView.countDown();
                            } else {
                                registView.resetRegistBtn();
                            }


                        }
                    }
                    , new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showShort((Context) registView, throwable.getMessage());
                            registView.resetRegistBtn();
                        }
                    });



        }else{
            registView.setUsernameError(App.applicationContext.getString(R.string.error_phone));
        }
    }





    /**
     * Checks the length only: any string of exactly 11 characters is accepted.
     */
    public boolean isPhone(String phonenumber) {
        return phonenumber.length()==11;
    }
}
