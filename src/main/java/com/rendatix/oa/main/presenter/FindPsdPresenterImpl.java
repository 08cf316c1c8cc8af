/*
 * Drives the forgot-password screen. It checks the user's input, calls the reset model and turns
 * each reply into view updates: toasts, the loading dialog, the code-button state and closing the
 * screen. Two requests are covered, sending a code and submitting the reset, and both send their
 * results to the main thread. The view passed in is also cast to Context and to FindPsdActivity,
 * so it must be that activity.
 */
package com.rendatix.oa.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.main.model.FindPsdModel;
import com.rendatix.oa.main.model.FindPsdModelImpl;
import com.rendatix.oa.main.view.FindPsdView;
import com.rendatix.oa.main.widget.FindPsdActivity;
import com.rendatix.oa.util.SystemUtils;
import com.rendatix.oa.util.ToastUtils;

import rx.functions.Action1;

public class FindPsdPresenterImpl implements FindPsdPresenter {
    private FindPsdView findPsdView;
    private FindPsdModel findPsdModel;

    public FindPsdPresenterImpl(FindPsdView findPsdView){
        this.findPsdView =findPsdView;
        findPsdModel=new FindPsdModelImpl();
    }
    /**
     * Does nothing: no request is tracked here, so leaving the screen does not cancel a request
     * still in flight.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void findPassword(String username, String password, String vcode) {
        // Nothing is sent unless every field is non-empty; otherwise the first failing field gets
        // an error and the method returns.
        if(checkInputValidate(username,password,vcode)) {
            findPsdView.showLoadingDialog(null);
            // The device UUID and the app type constant are sent with the form values. Note the
            // model's order: vcode comes before password.
            findPsdModel.findPsd(username, vcode, password, Constants.APP_TYPE, SystemUtils.getDeviceUUId(App.applicationContext), new Action1<ResponseEntity>() {
                        @Override
                        public void call(ResponseEntity response) {
                            ToastUtils.showShort(App.applicationContext, response.getMessage());
                            // The server message is always toasted. Only on success is the view
                            // cast to FindPsdActivity and finished, so on failure the user stays
                            // on the form to correct it.
                            if (response.isStatusSuccess()) {
                                ((FindPsdActivity) findPsdView).finish();
                            }
                            // The dialog is cancelled on both the success and failure paths, so it
                            // never stays open after a reply.
                            findPsdView.cancelLoadingDialog();
                        }
                    }

                    , new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Casting the view to Context requires the view to be an Android
                            // Context, such as the activity itself.
                            ToastUtils.showShort((Context) findPsdView, throwable.getMessage());
                            findPsdView.cancelLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Checks the fields in order (username, then password, then code) and reports only the first
     * empty one. For example, if both password and code are blank, only the password error is
     * shown.
     */
    private boolean checkInputValidate(String username,String password ,String vcode) {
        boolean valid=false;
        if(TextUtils.isEmpty(username)){
            findPsdView.setUsernameError(App.applicationContext.getString(R.string.can_not_be_empty));
        }else if(TextUtils.isEmpty(password)){
            findPsdView.setPasswordError(App.applicationContext.getString(R.string.can_not_be_empty));
        }else if(TextUtils.isEmpty(vcode)){
            findPsdView.setVcodeError(App.applicationContext.getString(R.string.can_not_be_empty));
        }else {
            valid=true;
        }
        return valid;
    }

    @Override
    public void sendVCode(String username) {
        // The code is requested only when the username passes the length check; otherwise the
        // username field shows the phone-format error.
        if(isPhone(username)) {
            // The button is disabled before the request so repeated taps cannot send duplicate
            // code requests while this one is pending.
            findPsdView.setCodeBtnText("发送中...");
            findPsdView.setCodeBtnEnable(false);
            findPsdModel.getVerificationCode(username,Constants.FIND_PASSWORD_TYPE,new Action1<ResponseEntity>() {
                        @Override
                        public void call(ResponseEntity response) {
                            ToastUtils.showShort(App.applicationContext, response.getMessage());
                            // On success the view runs its countdown; on a failed status or an
                            // error the button is reset so the user can try again.
                            if (response.isStatusSuccess()) {
                                findPsdView.countDown();
                            } else {
                                findPsdView.resetCodeBtn();
                            }

                        }
                    }

                    , new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showShort((Context) findPsdView, throwable.getMessage());
                            findPsdView.resetCodeBtn();
                        }
                    });

        }else{
            findPsdView.setUsernameError(App.applicationContext.getString(R.string.error_phone));
        }
    }






    /**
     * Checks the length only: any 11-character string passes, letters included, and no other phone
     * format is checked.
     */
    public boolean isPhone(String phonenumber) {
        return phonenumber.length()==11;
    }
}
