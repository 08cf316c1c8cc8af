/*
 * Performs login through the shared client API. The request runs on the io scheduler and its
 * callbacks run on the main thread. The Subscription is returned so the presenter can cancel it.
 */
package com.rendatix.oa.main.model;

import com.rendatix.oa.App;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.database.User;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginModelImpl implements LoginModel {

    @Override
    public Subscription login(String account, String password, String uuid, int userType, String appVersion, Action1<ResponseEntity<User,Object>> callback,Action1<Throwable> callback_error) {

        // The argument order differs from the method's own: userType goes second and password
        // fourth in the API call.
        return App.getCilentApi().login(account, userType,uuid, password,appVersion).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback,callback_error);
    }

}
