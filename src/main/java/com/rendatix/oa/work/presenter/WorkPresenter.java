/*
 * Contract for asking the presenter to load and show work data.
 */
package com.rendatix.oa.work.presenter;

public interface WorkPresenter {
    void loadRvData();
}
