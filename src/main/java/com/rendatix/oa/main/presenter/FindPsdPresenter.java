/*
 * Presenter actions for the forgot-password screen.
 */
package com.rendatix.oa.main.presenter;

public interface FindPsdPresenter {
    void onCancel();
    void findPassword(String username, String password, String vcode);
    void sendVCode(String mobilePhone);
}
