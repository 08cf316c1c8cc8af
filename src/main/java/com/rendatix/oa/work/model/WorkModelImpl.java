/*
 * Builds the work category entries the current user may see by walking the constant image, name
 * and authority tables in step.
 */
package com.rendatix.oa.work.model;

import com.rendatix.oa.App;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.work.ExpenseEntity;

import java.util.ArrayList;
import java.util.List;

public class WorkModelImpl implements WorkModel {

    public WorkModelImpl() {
    }

    @Override public List<ExpenseEntity> getWorkCategoryData() {
        List<ExpenseEntity>  data= new ArrayList<>();
        for (int i = 0; i < Constants.workCategorysImg.length; i++) {
            for (int j = 0; j < Constants.workCategorysImg[i].length; j++) {
                // Column 0 of each row never yields an entry.
                if(j==0)continue;
                // With no current user, an empty list comes back.
                if(App.currentUser!=null) {
                    if(App.currentUser.getRightButtonsAndroid()==null)App.currentUser.setRightButtonsAndroid("");
                    // This is a substring test, and a null string was first replaced by an empty
                    // one.
                    if (App.currentUser.getRightButtonsAndroid().contains(Constants.workAuthority[i][j])){
                        data.add(new ExpenseEntity(1,Constants.workCategorysImg[i][j],Constants.workCategorys[i][j]));
                    }
                }
            }
        }
        return data;
    }
}
