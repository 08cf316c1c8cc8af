/*
 * Builds the query entries synchronously with QueryModelImpl and passes the list straight to the
 * QueryView on the calling thread, logging a debug line first.
 */
package com.rendatix.oa.info.presenter;

import android.util.Log;

import com.rendatix.oa.info.model.QueryModel;
import com.rendatix.oa.info.model.QueryModelImpl;
import com.rendatix.oa.info.view.QueryView;

public class QueryPresenterImpl implements QueryPresenter {

    public QueryView mQueryView;
    private QueryModel queryModel;

    public QueryPresenterImpl(QueryView queryView) {
        this.mQueryView = queryView;
        queryModel = new QueryModelImpl();
    }

    @Override
    public void loadData() {
        Log.d("test","start-------------------loadData");
        mQueryView.setQueryData(queryModel.getQueryData());
    }
}
