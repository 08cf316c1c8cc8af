/*
 * Contract for fetching a user's personal data through success and error callbacks.
 */
package com.rendatix.oa.info.model;

import rx.functions.Action1;

public interface InfoModel {

    void getPersonalData(String userToken, Action1 onNext, Action1 onError);

}
