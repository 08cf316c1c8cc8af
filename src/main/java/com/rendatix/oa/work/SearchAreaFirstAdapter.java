/*
 * First level of the area picker: each row shows an AreaTypeEntity's area name, with highlighting
 * and data handling from SearchAreaAdapter.
 */
package com.rendatix.oa.work;

import android.content.Context;

import com.rendatix.oa.bean.AreaTypeEntity;

import java.util.List;

/**
 * 意见区域列表
 */
public class SearchAreaFirstAdapter extends SearchAreaAdapter<AreaTypeEntity> {

    public SearchAreaFirstAdapter(Context context, List<AreaTypeEntity> datas) {
        super(context, datas);
    }

    @Override
    protected String getText(AreaTypeEntity item) {
        return item.getAreaName();
    }
}
