package com.rendatix.oa.bean;

/**
 * Item of getFreeVipRoom: a villa dining room free at that time, with its price.
 */
public class FreeVipRoomEntity {
    private String menuName;
    private String menuPrice;

    public String getMenuName() {
        return menuName;
    }

    public String getMenuPrice() {
        return menuPrice;
    }
}
