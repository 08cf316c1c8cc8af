/*
 * Holds one meeting room as a room query returns it: capacity, equipment, status, remark, an
 * idle-hours figure and the bookings already made on it. The nested MeetingSchedulesBean describes
 * one booking and points back to a room through meetingRoomId. Both classes are plain mutable
 * beans that implement Serializable. To serialize a room whole, the list held in meetingSchedules
 * must also be serializable.
 */
package com.rendatix.oa.bean;

import java.io.Serializable;
import java.util.List;

public class MeetingroomQueryEntity implements Serializable{

    /**
     * Kept as an int, not a boolean, and the bean does not map its values, so callers must agree
     * on what each number means.
     */
    private int havaProjector;
    private int id;
    private int mEquipment;
    private String mRemark;
    private String mRoomLong;
    /**
     * Stored as a plain int, and nothing here stops a zero or negative capacity.
     */
    private int mRoomMaxNumber;
    private String mRoomShort;
    private int mStatus;
    private String roomArea;
    /**
     * A double, so fractional amounts such as 1.5 can be carried. This class does not compute it
     * from meetingSchedules; it is only set from outside.
     */
    private double idleHous;  // 空闲时间
    /**
     * Stays null until setMeetingSchedules is called, so a room with no bookings may hold either
     * null or an empty list, and readers should handle both.
     */
    private List<MeetingSchedulesBean> meetingSchedules;


    public int getHavaProjector() {
        return havaProjector;
    }

    public void setHavaProjector(int havaProjector) {
        this.havaProjector = havaProjector;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMEquipment() {
        return mEquipment;
    }

    public void setMEquipment(int mEquipment) {
        this.mEquipment = mEquipment;
    }

    public String getMRemark() {
        return mRemark;
    }

    public void setMRemark(String mRemark) {
        this.mRemark = mRemark;
    }

    public String getMRoomLong() {
        return mRoomLong;
    }

    public void setMRoomLong(String mRoomLong) {
        this.mRoomLong = mRoomLong;
    }

    public int getMRoomMaxNumber() {
        return mRoomMaxNumber;
    }

    public void setMRoomMaxNumber(int mRoomMaxNumber) {
        this.mRoomMaxNumber = mRoomMaxNumber;
    }

    public String getMRoomShort() {
        return mRoomShort;
    }

    public void setMRoomShort(String mRoomShort) {
        this.mRoomShort = mRoomShort;
    }

    public int getMStatus() {
        return mStatus;
    }

    public void setMStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean's
     * schedules.
     */
    public List<MeetingSchedulesBean> getMeetingSchedules() {
        return meetingSchedules;
    }

    public void setMeetingSchedules(List<MeetingSchedulesBean> meetingSchedules) {
        this.meetingSchedules = meetingSchedules;
    }

    public String getRoomArea() {
        return roomArea;
    }

    public void setRoomArea(String roomArea) {
        this.roomArea = roomArea;
    }

    public double getIdleHous() {
        return idleHous;
    }

    public void setIdleHous(double idleHous) {
        this.idleHous = idleHous;
    }

    /**
     * One booking of a room, where meetingRoomId ties it to the owning room's id, though nothing
     * here checks that the two match. Times are plain long values whose units are set by whoever
     * fills the bean.
     */
    public static class MeetingSchedulesBean implements Serializable{

        private int id;
        private long mApplyTime;
        private String mContent;
        private String mDepartment;
        /**
         * Nothing makes mEndTime later than mStartTime or mApplyTime earlier than either; the bean
         * stores whatever it is given.
         */
        private long mEndTime;
        private int mNumber;
        private String mPhone;
        private String mProposerId;
        private String mProposerName;
        private long mStartTime;
        private String mTitle;
        private int meetingRoomId;
        /**
         * A long set only through setRealTime; this class does not derive it from the start or end
         * time.
         */
        private long realTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getMApplyTime() {
            return mApplyTime;
        }

        public void setMApplyTime(long mApplyTime) {
            this.mApplyTime = mApplyTime;
        }

        public String getMContent() {
            return mContent;
        }

        public void setMContent(String mContent) {
            this.mContent = mContent;
        }

        public String getMDepartment() {
            return mDepartment;
        }

        public void setMDepartment(String mDepartment) {
            this.mDepartment = mDepartment;
        }

        public long getMEndTime() {
            return mEndTime;
        }

        public void setMEndTime(long mEndTime) {
            this.mEndTime = mEndTime;
        }

        public int getMNumber() {
            return mNumber;
        }

        public void setMNumber(int mNumber) {
            this.mNumber = mNumber;
        }

        public String getMPhone() {
            return mPhone;
        }

        public void setMPhone(String mPhone) {
            this.mPhone = mPhone;
        }

        public String getMProposerId() {
            return mProposerId;
        }

        public void setMProposerId(String mProposerId) {
            this.mProposerId = mProposerId;
        }

        public String getMProposerName() {
            return mProposerName;
        }

        public void setMProposerName(String mProposerName) {
            this.mProposerName = mProposerName;
        }

        public long getMStartTime() {
            return mStartTime;
        }

        public void setMStartTime(long mStartTime) {
            this.mStartTime = mStartTime;
        }

        public String getMTitle() {
            return mTitle;
        }

        public void setMTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public int getMeetingRoomId() {
            return meetingRoomId;
        }

        public void setMeetingRoomId(int meetingRoomId) {
            this.meetingRoomId = meetingRoomId;
        }

        public long getRealTime() {
            return realTime;
        }

        public void setRealTime(long realTime) {
            this.realTime = realTime;
        }
    }
}
