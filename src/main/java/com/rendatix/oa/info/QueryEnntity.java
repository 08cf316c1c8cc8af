/*
 * Pairs a type number with text for a multi-item list, but always registers its item type as
 * TITLE, whatever type is passed in.
 */
package com.rendatix.oa.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QueryEnntity extends MultiItemEntity {

    public static final int TITLE = 2;

    public int type;
    public String text;

    public QueryEnntity(int type, String text) {
        this.type = type;
        this.text = text;
        setItemType(TITLE);
    }
}
