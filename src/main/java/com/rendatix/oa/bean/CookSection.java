/*
 * List entry for a sectioned adapter: it is either a header row with a title string or a row that
 * wraps one RecipeEntity.GoodMenusBean.
 */
package com.rendatix.oa.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CookSection extends SectionEntity<RecipeEntity.GoodMenusBean> {
    public CookSection(RecipeEntity.GoodMenusBean goodMenusBean) {
        super(goodMenusBean);
    }

    public CookSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
