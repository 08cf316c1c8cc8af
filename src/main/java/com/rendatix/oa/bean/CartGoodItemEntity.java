/*
 * Holds one cart line: a menu item id, a unit price, a quantity and a line total, all as plain
 * fields.
 */
package com.rendatix.oa.bean;

public class CartGoodItemEntity {
    private int goodMenuId;
    private float price;
    private int qty;
    private float totalMoney;

    /**
     * Stores totalMoney exactly as passed, without computing it. For price 2.5 and qty 3 the
     * caller must pass 7.5. setQty and setPrice later leave totalMoney unchanged.
     */
    public CartGoodItemEntity(int goodMenuId, float price, int qty, float totalMoney) {
        this.goodMenuId = goodMenuId;
        this.price = price;
        this.qty = qty;
        this.totalMoney = totalMoney;
    }

    public int getGoodMenuId() {
        return goodMenuId;
    }

    public void setGoodMenuId(int goodMenuId) {
        this.goodMenuId = goodMenuId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }
}
