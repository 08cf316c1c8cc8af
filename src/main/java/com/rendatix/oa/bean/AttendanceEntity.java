/*
 * Holds one day of attendance for display: the date, up to six pairs of in and out punch times,
 * total early-leave and late counts, a remark, the holiday type, and company and personal events.
 * It also holds the unprocessed source data as one String. Most display fields carry a FieldTitle
 * annotation holding a Chinese caption. Fields are public and also have getter and setter pairs,
 * so they can be read directly or through accessors with the same result, because the accessors
 * add no logic.
 */
package com.rendatix.oa.bean;

import com.rendatix.oa.annotation.FieldTitle;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default computed identifier applies, and changing the
 * set of fields changes serialization compatibility.
 */
public class AttendanceEntity implements Serializable {
    /**
     * The date is held as a String; no parsing or format check happens in this class.
     */
    @FieldTitle(title = "日期")
    public String resultDate; //日期
    /**
     * resultIsNormal is a String, not a boolean, and has no FieldTitle, unlike the display fields
     * around it.
     */
    public String resultIsNormal;
    /**
     * The six in/out pairs share just two captions, one for all in times and one for all out
     * times, so a caption alone does not tell which numbered slot a value came from.
     */
    @FieldTitle(title = "入打卡时间点")
    public String result1AdjustInTime;
    @FieldTitle(title = "出打卡时间点")
    public String result1AdjustOutTime;
    @FieldTitle(title = "入打卡时间点")
    public String result2AdjustInTime;
    @FieldTitle(title = "出打卡时间点")
    public String result2AdjustOutTime;
    @FieldTitle(title = "入打卡时间点")
    public String result3AdjustInTime;
    @FieldTitle(title = "出打卡时间点")
    public String result3AdjustOutTime;
    @FieldTitle(title = "入打卡时间点")
    public String result4AdjustInTime;
    @FieldTitle(title = "出打卡时间点")
    public String result4AdjustOutTime;
    @FieldTitle(title = "入打卡时间点")
    public String result5AdjustInTime;
    @FieldTitle(title = "出打卡时间点")
    public String result5AdjustOutTime;
    @FieldTitle(title = "入打卡时间点")
    public String result6AdjustInTime;
    @FieldTitle(title = "出打卡时间点")
    public String result6AdjustOutTime;

    /**
     * Primitive ints, so days with no early-leave or late data report 0. The totals are stored as
     * given and are not recomputed from the punch times.
     */
    @FieldTitle(title = "总早退")
    public int resultTotalEarly;
    @FieldTitle(title = "总迟到")
    public int resultTotalLater;
    @FieldTitle(title = "备注")
    public String resultRemark;
    @FieldTitle(title = "假日类型")
    public String resultHolidayType;
    @FieldTitle(title = "公司事件")
    public String resultCEvent;
    @FieldTitle(title = "个人事件")
    public String resultEEvent;
    //上面是考勤的数据结构，用于展示在界面上的数据，其内容是经过运算的
    //下面就是原始的数据结构，即没有经过任何运算的数据结构

    public String originalKqDataStr;

    public String getResultCEvent() {
        return resultCEvent;
    }

    public void setResultCEvent(String resultCEvent) {
        this.resultCEvent = resultCEvent;
    }

    public String getResultEEvent() {
        return resultEEvent;
    }

    public void setResultEEvent(String resultEEvent) {
        this.resultEEvent = resultEEvent;
    }

    /**
     * Returns the raw source string exactly as set. Nothing here derives the computed display
     * fields from it or keeps the two in step.
     */
    public String getOriginalKqDataStr() {
        return originalKqDataStr;
    }

    public void setOriginalKqDataStr(String originalKqDataStr) {
        this.originalKqDataStr = originalKqDataStr;
    }

    /**
     * Each punch-time getter and setter touches only its own field, so slots can be filled
     * independently and an unset slot stays null.
     */
    public String getResult1AdjustInTime() {
        return result1AdjustInTime;
    }

    public void setResult1AdjustInTime(String result1AdjustInTime) {
        this.result1AdjustInTime = result1AdjustInTime;
    }

    public String getResult1AdjustOutTime() {
        return result1AdjustOutTime;
    }

    public void setResult1AdjustOutTime(String result1AdjustOutTime) {
        this.result1AdjustOutTime = result1AdjustOutTime;
    }

    public String getResult2AdjustInTime() {
        return result2AdjustInTime;
    }

    public void setResult2AdjustInTime(String result2AdjustInTime) {
        this.result2AdjustInTime = result2AdjustInTime;
    }

    public String getResult2AdjustOutTime() {
        return result2AdjustOutTime;
    }

    public void setResult2AdjustOutTime(String result2AdjustOutTime) {
        this.result2AdjustOutTime = result2AdjustOutTime;
    }

    public String getResult3AdjustInTime() {
        return result3AdjustInTime;
    }

    public void setResult3AdjustInTime(String result3AdjustInTime) {
        this.result3AdjustInTime = result3AdjustInTime;
    }

    public String getResult3AdjustOutTime() {
        return result3AdjustOutTime;
    }

    public void setResult3AdjustOutTime(String result3AdjustOutTime) {
        this.result3AdjustOutTime = result3AdjustOutTime;
    }

    public String getResult4AdjustInTime() {
        return result4AdjustInTime;
    }

    public void setResult4AdjustInTime(String result4AdjustInTime) {
        this.result4AdjustInTime = result4AdjustInTime;
    }

    public String getResult4AdjustOutTime() {
        return result4AdjustOutTime;
    }

    public void setResult4AdjustOutTime(String result4AdjustOutTime) {
        this.result4AdjustOutTime = result4AdjustOutTime;
    }

    public String getResult5AdjustInTime() {
        return result5AdjustInTime;
    }

    public void setResult5AdjustInTime(String result5AdjustInTime) {
        this.result5AdjustInTime = result5AdjustInTime;
    }

    public String getResult5AdjustOutTime() {
        return result5AdjustOutTime;
    }

    public void setResult5AdjustOutTime(String result5AdjustOutTime) {
        this.result5AdjustOutTime = result5AdjustOutTime;
    }

    public String getResult6AdjustInTime() {
        return result6AdjustInTime;
    }

    public void setResult6AdjustInTime(String result6AdjustInTime) {
        this.result6AdjustInTime = result6AdjustInTime;
    }

    public String getResult6AdjustOutTime() {
        return result6AdjustOutTime;
    }

    public void setResult6AdjustOutTime(String result6AdjustOutTime) {
        this.result6AdjustOutTime = result6AdjustOutTime;
    }

    public String getResultDate() {
        return resultDate;
    }

    public void setResultDate(String resultDate) {
        this.resultDate = resultDate;
    }

    public String getResultHolidayType() {
        return resultHolidayType;
    }

    public void setResultHolidayType(String resultHolidayType) {
        this.resultHolidayType = resultHolidayType;
    }

    public String getResultIsNormal() {
        return resultIsNormal;
    }

    public void setResultIsNormal(String resultIsNormal) {
        this.resultIsNormal = resultIsNormal;
    }

    public String getResultRemark() {
        return resultRemark;
    }

    public void setResultRemark(String resultRemark) {
        this.resultRemark = resultRemark;
    }

    /**
     * Reads the same value as direct access to resultTotalEarly. The public field can be changed
     * without going through the setter, so no single point sees every change.
     */
    public int getResultTotalEarly() {
        return resultTotalEarly;
    }

    public void setResultTotalEarly(int resultTotalEarly) {
        this.resultTotalEarly = resultTotalEarly;
    }

    public int getResultTotalLater() {
        return resultTotalLater;
    }

    public void setResultTotalLater(int resultTotalLater) {
        this.resultTotalLater = resultTotalLater;
    }
}
