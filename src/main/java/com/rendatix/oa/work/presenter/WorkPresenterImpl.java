/*
 * Presenter that creates its own model and, on each load request, hands the model's category list
 * straight to the view it was given.
 */
package com.rendatix.oa.work.presenter;

import com.rendatix.oa.work.model.WorkModel;
import com.rendatix.oa.work.model.WorkModelImpl;
import com.rendatix.oa.work.view.WorkView;

public class WorkPresenterImpl implements WorkPresenter {
    private WorkView workView;
    private WorkModel workModel;
    public WorkPresenterImpl(WorkView workView) {
        this.workView=workView;
        workModel=new WorkModelImpl();
    }

    @Override public void loadRvData() {
        workView.setWorkData(workModel.getWorkCategoryData());
    }
}
