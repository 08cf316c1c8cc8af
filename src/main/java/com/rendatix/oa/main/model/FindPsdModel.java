/*
 * Contract for the password-reset model: one call asks the server to send a verification code, the
 * other submits the reset, and both report back through a success callback and an error callback.
 */
package com.rendatix.oa.main.model;

import com.rendatix.oa.bean.ResponseEntity;

import rx.functions.Action1;

public interface FindPsdModel {
    void getVerificationCode(String account, int type, Action1<ResponseEntity> callback, Action1<Throwable> callback_error);
    void findPsd(String account, String vcode, String newPassword, int userType, String uuid, Action1<ResponseEntity> callback, Action1<Throwable> callback_error);
}
