/*
 * Builds the query menu by walking Constants.queryCategorys and Constants.queryAuthority index by
 * index. A category is kept when the current user's Android rights string contains its authority
 * code, and one fixed entry is always appended last.
 */
package com.rendatix.oa.info.model;

import com.rendatix.oa.App;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.info.QueryEnntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Model层
 * 按当前用户权限获取查询条目
 */
public class QueryModelImpl implements QueryModel {
    @Override
    public List<QueryEnntity> getQueryData() {
        List<QueryEnntity> data = new ArrayList<QueryEnntity>();
        // queryAuthority must be at least as long as queryCategorys. With no logged-in user every
        // category is skipped and only the fixed entry is returned.
        for (int i = 0; i < Constants.queryCategorys.length; i++) {
            if (App.currentUser != null) {
                // A null rights string is stored back on the user as empty, so the contains check
                // below cannot throw.
                if (App.currentUser.getRightButtonsAndroid() == null) {
                    App.currentUser.setRightButtonsAndroid("");
                }
                if (App.currentUser.getRightButtonsAndroid().contains(Constants.queryAuthority[i])) {
                    data.add(new QueryEnntity(2, Constants.queryCategorys[i]));
                }
            }
        }
        //额外条目不走权限控制
        data.add(new QueryEnntity(2, "调薪记录/社保/公积金查询"));
        return data;
    }
}
