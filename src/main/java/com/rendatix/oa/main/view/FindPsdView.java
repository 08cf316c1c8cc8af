/*
 * Contract the password-recovery screen implements so a presenter can drive it: field errors, the
 * loading dialog, code-button state and countdown, and navigation.
 */
package com.rendatix.oa.main.view;

/**
 * 找回密码界面
 */

public interface FindPsdView {

    void countDown();

    void setCodeBtnEnable(boolean b);

    void showLoadingDialog(String s);

    void startActivityAndCancel(Class className);

    void setCodeBtnText(String s);

    void setUsernameError(String s);

    void setPasswordError(String s);

    void setVcodeError(String s);

    void cancelLoadingDialog();

    void resetCodeBtn();
}
