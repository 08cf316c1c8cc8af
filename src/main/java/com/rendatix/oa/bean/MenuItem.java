/*
 * Pairs an image URL, a title, a variety id and a sales flag for one menu entry, and exposes them
 * both as public fields and through accessors.
 */
package com.rendatix.oa.bean;

public class MenuItem {
    public String imgUrl;
    public String title;
    public int varietyId;
    public boolean isSales;


    public MenuItem(String imgUrl, String title, int varietyId, boolean isSales) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.varietyId = varietyId;
        this.isSales = isSales;
    }

    public boolean isSales() {
        return isSales;
    }

    public void setSales(boolean sales) {
        isSales = sales;
    }

    /**
     * This three-argument form leaves isSales at its default of false, so an item built this way
     * reads as not on sale until setSales(true) is called.
     */
    public MenuItem(String imgRes, String title, int varietyId) {
        this.imgUrl = imgRes;
        this.title = title;
        this.varietyId = varietyId;
    }

    /**
     * Despite the Res naming, this reads the imgUrl field that both constructors fill, and
     * setImgRes writes the same field.
     */
    public String getImgRes() {
        return imgUrl;
    }

    public void setImgRes(String imgRes) {
        this.imgUrl = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVarietyId() {
        return varietyId;
    }

    public void setVarietyId(int varietyId) {
        this.varietyId = varietyId;
    }
}
