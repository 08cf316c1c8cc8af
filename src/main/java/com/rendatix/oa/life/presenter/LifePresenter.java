/*
 * Declares loadDate, the single call that asks the presenter to fill its view.
 */
package com.rendatix.oa.life.presenter;

public interface LifePresenter {

    void loadDate();
}
