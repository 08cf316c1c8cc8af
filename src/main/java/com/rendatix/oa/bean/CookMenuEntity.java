package com.rendatix.oa.bean;

/**
 * Item of getCookBook: one day's menu picture.
 */
public class CookMenuEntity {
    private String day;
    private String url;

    public String getDay() {
        return day;
    }

    public String getUrl() {
        return url;
    }
}
