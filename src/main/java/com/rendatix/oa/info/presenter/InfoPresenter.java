/*
 * Contract for loading the user's profile and showing it.
 */
package com.rendatix.oa.info.presenter;

public interface InfoPresenter {

    void loadInfo();

    void updateInfo();

}
