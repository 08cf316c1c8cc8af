/*
 * Holds one performance assessment entry: month, assessment class, score, quotiety, superior's
 * sign-off, user name, comment and remark, all as Strings with plain accessors.
 */
package com.rendatix.oa.bean;

public class PerformanceEntity {
    /**
     * monthDate is a String, so its format is whatever the source supplies, and sorting entries by
     * it compares text, not dates.
     */
    private String monthDate;
    private String assessClass;
    private String remark;
    /**
     * Quotiety and score are Strings too, so no number parsing or range check happens here. Any
     * arithmetic on them must parse them first, and that fails on non-numeric text.
     */
    private String quotiety;
    private String score;
    private String superiorSign;
    private String userName;
    private String comment;

    public String getMonthDate() {
        return monthDate;
    }

    public void setMonthDate(String monthDate) {
        this.monthDate = monthDate;
    }

    public String getAssessClass() {
        return assessClass;
    }

    public void setAssessClass(String assessClass) {
        this.assessClass = assessClass;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQuotiety() {
        return quotiety;
    }

    public void setQuotiety(String quotiety) {
        this.quotiety = quotiety;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSuperiorSign() {
        return superiorSign;
    }

    public void setSuperiorSign(String superiorSign) {
        this.superiorSign = superiorSign;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
