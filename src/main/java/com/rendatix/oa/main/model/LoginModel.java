/*
 * Contract for login. The returned Subscription lets the caller unsubscribe, so neither callback
 * runs once the screen is gone.
 */
package com.rendatix.oa.main.model;

import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.database.User;

import rx.Subscription;
import rx.functions.Action1;

public interface LoginModel {
    public Subscription login(String account, String password, String uuid, int userType, String appVersion, Action1<ResponseEntity<User,Object>> callback,Action1<Throwable> callback_error);
}
