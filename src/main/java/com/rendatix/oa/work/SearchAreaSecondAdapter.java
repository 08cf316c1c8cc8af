/*
 * Second level of the picker: rows show SuggestSuperTypesBean entries by their super-type name,
 * with highlighting and list swapping inherited from SearchAreaAdapter.
 */
package com.rendatix.oa.work;

import android.content.Context;

import com.rendatix.oa.bean.AreaTypeEntity;

import java.util.List;

/**
 * 意见类别列表
 */
public class SearchAreaSecondAdapter extends SearchAreaAdapter<AreaTypeEntity.SuggestSuperTypesBean> {

    public SearchAreaSecondAdapter(Context context, List<AreaTypeEntity.SuggestSuperTypesBean> datas) {
        super(context, datas);
    }

    @Override
    protected String getText(AreaTypeEntity.SuggestSuperTypesBean item) {
        return item.getSuperTypeName();
    }
}
