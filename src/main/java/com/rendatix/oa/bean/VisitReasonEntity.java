/*
 * Holds a visit reason's name and number as plain strings, read and written only through its
 * getters and setters.
 */
package com.rendatix.oa.bean;

public class VisitReasonEntity {

    private String reasonName;
    private String reasonNo;

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String ReasonName) {
        this.reasonName = ReasonName;
    }

    public String getReasonNo() {
        return reasonNo;
    }

    public void setReasonNo(String ReasonNo) {
        this.reasonNo = ReasonNo;
    }
}
