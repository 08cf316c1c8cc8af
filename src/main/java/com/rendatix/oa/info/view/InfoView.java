/*
 * Callbacks the profile presenter uses to update the personal-center screen.
 */
package com.rendatix.oa.info.view;

public interface InfoView {

    void showToast(String message);

    void showNoLogin();

    void setName(String name);

    void setSign(String sign);

    void setAvatar(String imgurl);

    void cancelLoadingDialog();
}
