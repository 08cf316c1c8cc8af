/*
 * Holds attendance totals, all as Strings, including the ones that look like counts. Numeric use
 * therefore needs parsing, for example with Integer.parseInt, which throws NumberFormatException
 * for null or non-numeric text.
 */
package com.rendatix.oa.bean;

public class ExtAttendanceEntity {

    private String totalLackDays;
    private String lackDayDetail;
    private String totalEarly;
    private String totalLater;

    public String getTotalLackDays() {
        return totalLackDays;
    }

    public void setTotalLackDays(String totalLackDays) {
        this.totalLackDays = totalLackDays;
    }

    public String getLackDayDetail() {
        return lackDayDetail;
    }

    public void setLackDayDetail(String lackDayDetail) {
        this.lackDayDetail = lackDayDetail;
    }

    public String getTotalEarly() {
        return totalEarly;
    }

    public void setTotalEarly(String totalEarly) {
        this.totalEarly = totalEarly;
    }

    public String getTotalLater() {
        return totalLater;
    }

    public void setTotalLater(String totalLater) {
        this.totalLater = totalLater;
    }
}
