/*
 * Presenter actions for the login screen.
 */
package com.rendatix.oa.main.presenter;

public interface LoginPresenter {
    void onCancel();
    void login(String user, String psd);
}
