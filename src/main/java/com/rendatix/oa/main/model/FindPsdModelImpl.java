/*
 * Implements the password-reset model by passing each call to the shared client API. Each request
 * runs on the RxJava io scheduler, and its result or error callback is delivered on the Android
 * main thread, so callbacks may touch views directly.
 */
package com.rendatix.oa.main.model;

import com.rendatix.oa.App;
import com.rendatix.oa.bean.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FindPsdModelImpl implements FindPsdModel {


    @Override
    public void getVerificationCode(String account, int type, Action1<ResponseEntity> callback, Action1<Throwable> callback_error) {
        App.getCilentApi().getVerificationCode(account, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback, callback_error);
    }

    @Override
    public void findPsd(String account, String vcode, String newPassword, int userType, String uuid, Action1<ResponseEntity> callback, Action1<Throwable> callback_error) {
        // The API takes its arguments in a different order from this method: userType and uuid
        // come before newPassword. Keep this mapping when editing either signature.
        App.getCilentApi().forgetPassWord(account, vcode, userType, uuid, newPassword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback, callback_error);
    }
}
