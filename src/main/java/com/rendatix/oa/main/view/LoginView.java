package com.rendatix.oa.main.view;

/**
 * Login screen contract, through which field errors, loading state and navigation are reported
 * back.
 */
public interface LoginView {
    /**
     * @param msg 设置username的错误提示信息
     * */
    void setUsernameError(String msg);

    /**
     * @param msg 设置密码的错误提示信息
     * */
    void setPasswodrError(String msg);

    /**
     * 显示加载动画
     * @param msg 传入显示内容*/
    void showLoadingDialog(String msg);

    /**
     * 取消动画显示*/
    void cancelLoadingDialog();

    /**
     * 跳转界面，并关闭当前界面
     * @param cls 跳转界面
     * */
    void startActivityAndCancel(Class cls);

    /**
     * 跳转界面，不关闭当前界面
     * @param cls 跳转界面
     * */
    void startActivityNoCancel(Class cls);

}
