/*
 * Data holder for a multi-type list row, carrying an image int, a text label and a caller-given
 * type.
 */
package com.rendatix.oa.work;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpenseEntity  extends MultiItemEntity {
    public static final int ITEM = 1;
    public static final int TITLE = 2;

    public int itemImg;
    public String text;
    public int type;

    public ExpenseEntity(int type, int itemImg, String text) {
        this.type = type;
        this.itemImg = itemImg;
        this.text = text;
        // Every instance reports ITEM as its list item type, whatever value is passed as type.
        setItemType(ITEM);
    }
}
