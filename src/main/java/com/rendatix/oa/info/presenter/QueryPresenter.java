/*
 * Contract for loading the query entries into a view.
 */
package com.rendatix.oa.info.presenter;

public interface QueryPresenter {
    public void loadData();
}
