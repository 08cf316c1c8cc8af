/*
 * Connects LifeView to LifeModelImpl. loadDate reads the category list from the model
 * synchronously and hands it straight to the view's setLifeDate on the caller's thread.
 */
package com.rendatix.oa.life.presenter;

import com.rendatix.oa.life.model.LifeModelImpl;
import com.rendatix.oa.life.view.LifeView;

public class LifePresenterImpl implements LifePresenter {
    private final LifeView mLifeView;
    private final LifeModelImpl lifeModel;


    public LifePresenterImpl(LifeView lifeView) {
        this.mLifeView = lifeView;
        // The model is created here rather than passed in, so the presenter always uses
        // LifeModelImpl.
        lifeModel = new LifeModelImpl();
    }

    @Override
    public void loadDate() {
        mLifeView.setLifeDate(lifeModel.getLifeCategoryData());
    }

}
