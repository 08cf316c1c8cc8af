/*
 * Exposes the login password to a presenter for the gesture-password revision screen.
 */
package com.rendatix.oa.main.view;

/**
 * 修改手势密码界面
 */

public interface ReviseGestureView {
    String getLoginPassword();
}
