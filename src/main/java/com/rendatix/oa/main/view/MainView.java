/*
 * Callbacks for a main screen: show an unread count and select an item by index.
 */
package com.rendatix.oa.main.view;

public interface MainView {
    void updateUnreadLable(int num);

    void setChecked(int i);
}
