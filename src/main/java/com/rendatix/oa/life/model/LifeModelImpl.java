/*
 * Builds the category entries that the current user may see by checking each entry against the
 * user's rights string. The list always ends with one locally added questionnaire entry.
 */
package com.rendatix.oa.life.model;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.work.ExpenseEntity;

import java.util.ArrayList;
import java.util.List;

public class LifeModelImpl implements LifeModel{
    @Override
    public List<ExpenseEntity> getLifeCategoryData() {
        List<ExpenseEntity> data= new ArrayList<ExpenseEntity>();
        // Constants.lifeCategorys, lifeCategorysImg and lifeAuthority are indexed together by
        // [i][j], so every row must be at least as long as its image row.
        for (int i = 0; i < Constants.lifeCategorys.length; i++) {
            for (int j = 0; j < Constants.lifeCategorysImg[i].length; j++) {
                // Index 0 of each row is never listed. A row of three images yields entries only
                // for j = 1 and 2.
                if(j==0)
                    continue;
                // With no logged-in user, every entry is skipped and only the questionnaire entry
                // is returned.
                if(App.currentUser==null)
                    continue;
                // A null rights string is replaced on the shared user object itself, so the
                // contains check below can run.
                if(App.currentUser.getRightButtonsAndroid()==null)
                    App.currentUser.setRightButtonsAndroid("");
                if(!App.currentUser.getRightButtonsAndroid().contains(Constants.lifeAuthority[i][j]))
                    continue;
                data.add(new ExpenseEntity(1, Constants.lifeCategorysImg[i][j], Constants.lifeCategorys[i][j]));
            }
        }

//        本地手动添加的问卷调查
        data.add(new ExpenseEntity(1, R.drawable.ic_questionnaire, "问卷调查"));
        return data;
    }

}
