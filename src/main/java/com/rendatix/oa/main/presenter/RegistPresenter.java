/*
 * Presenter actions for the registration screen.
 */
package com.rendatix.oa.main.presenter;

public interface RegistPresenter {
    void onCancel();
    void regist(String username, String password, String vcode);
    void sendVCode(String mobilePhone);
}
