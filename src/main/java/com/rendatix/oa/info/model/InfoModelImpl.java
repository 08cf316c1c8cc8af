/*
 * Requests personal info for a token through the shared client API on an I/O thread, and delivers
 * the response or the error to the given callbacks on the Android main thread.
 */
package com.rendatix.oa.info.model;

import com.rendatix.oa.App;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InfoModelImpl implements InfoModel {

    @Override
    public void getPersonalData(String userToken, Action1 onNext, Action1 onError) {
        App.getCilentApi().getPersonalInfo(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);

    }

}
