/*
 * Contract for a registration screen that a presenter drives: field errors, the loading dialog,
 * the code button and countdown, register-button state, page visibility chosen by a string, and
 * navigation by Intent or Class.
 */
package com.rendatix.oa.main.view;

import android.content.Intent;

public interface RegistView {
    void cancelLoadingDialog();

    void setPageVisible(String s);

    void setCodeBtnEnable(boolean b);

    void showLoadingDialog(String s);

    void setCodeBtnText(String s);

    void setUsernameError(String s);

    void setVcodeError(String s);

    void countDown();

    void setRegistLastEnable(boolean b);

    void setRegistBtnLoading();

    void resetRegistBtn();

    void resetCodeBtn();

    void setPasswordError(String s);

    void startActivityAndCancel(Intent intent);

    void startActivityAndCancel(Class cls);
}
