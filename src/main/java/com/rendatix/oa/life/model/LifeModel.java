/*
 * Declares the source of the life-section category entries, returned as a list of ExpenseEntity.
 */
package com.rendatix.oa.life.model;

import com.rendatix.oa.work.ExpenseEntity;

import java.util.List;

public interface LifeModel {

    /**
     * 获取数据
     *
     */
    List<ExpenseEntity> getLifeCategoryData();

}
