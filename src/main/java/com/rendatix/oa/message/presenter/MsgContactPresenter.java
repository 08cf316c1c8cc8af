/*
 * Contract for loading the IM contact list from the server.
 */
package com.rendatix.oa.message.presenter;

public interface MsgContactPresenter {
    void loadContactFromServer();
}
