/*
 * Third level of the picker: rows show the SuggestType2sBean entries nested under a super type,
 * each by its suggest name, with selection highlighting and data swapping from SearchAreaAdapter.
 */
package com.rendatix.oa.work;

import android.content.Context;

import com.rendatix.oa.bean.AreaTypeEntity;

import java.util.List;

/**
 * 意见类型列表
 */
public class SearchAreaThirdAdapter extends SearchAreaAdapter<AreaTypeEntity.SuggestSuperTypesBean.SuggestType2sBean> {

    public SearchAreaThirdAdapter(Context context, List<AreaTypeEntity.SuggestSuperTypesBean.SuggestType2sBean> datas) {
        super(context, datas);
    }

    @Override
    protected String getText(AreaTypeEntity.SuggestSuperTypesBean.SuggestType2sBean item) {
        return item.getSuggestName();
    }
}
