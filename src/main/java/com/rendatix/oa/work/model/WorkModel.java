/*
 * Contract for supplying the list of work category entries to show.
 */
package com.rendatix.oa.work.model;

import com.rendatix.oa.work.ExpenseEntity;

import java.util.List;

public interface WorkModel {
    List<ExpenseEntity> getWorkCategoryData();
}
