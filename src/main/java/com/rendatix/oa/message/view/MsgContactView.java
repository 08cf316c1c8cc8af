/*
 * Callbacks the contact presenter uses to fill and show the contact list.
 */
package com.rendatix.oa.message.view;

import com.rendatix.oa.database.UserInfo;

import java.util.List;

public interface MsgContactView {
    void setAdapterData(List<UserInfo> data);

    void showSuccessView();

    void refresh();
}
