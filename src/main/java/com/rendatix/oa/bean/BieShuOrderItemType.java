/*
 * Wraps a BieShuOrderEntity as a MultiItemEntity so that a multi-type list adapter can choose a
 * layout from the item type; WEITAI (1) and TAOCAN (2) are the two type codes.
 */
package com.rendatix.oa.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BieShuOrderItemType extends MultiItemEntity {

    public static final int WEITAI = 1;
    public static final int TAOCAN = 2;
    public BieShuOrderEntity mOrder;

    /**
     * Does not call setItemType, so the type stays at the MultiItemEntity default.
     */
    public BieShuOrderItemType(BieShuOrderEntity order) {
        this.mOrder = order;
    }

    public BieShuOrderItemType(BieShuOrderEntity order, int itemType) {
        this.mOrder = order;
        setItemType(itemType);
    }

    public BieShuOrderEntity getmOrder() {
        return mOrder;
    }

    public void setmOrder(BieShuOrderEntity mOrder) {
        this.mOrder = mOrder;
    }


}
