/*
 * Holds one repair request: where it is, what is wrong, the reporter's contact, a deadline, the
 * assigned fixer, an evaluation, a status and several times kept as strings. It implements
 * Parcelable so it can be passed between Android components. writeToParcel writes twenty values,
 * the Parcel constructor reads them back in the same order, and CREATOR ties the two together. Its
 * only declared constructor takes a Parcel.
 */
package com.rendatix.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairEntity implements Parcelable {

    private int fixId;
    private String roomNum;
    private String location;
    private String description;
    private String picUrl;
    private String contant;
    private String phone;
    /**
     * The only time held as a long. addTimeString and the receive, finish, confirm and evaluate
     * times are Strings, so comparing them needs parsing first.
     */
    private long deadline;
    private int fixerId;
    private String fixpicUrl;
    private String evaluate;
    private int userId;
    /**
     * A raw int. statusDescript and statusSimDescript hold text about the status, but this class
     * derives neither from the other.
     */
    private int status;
    /**
     * The area id is a String, while fixerId and userId are ints.
     */
    private String area_id;
    private String addTimeString;
    private String receiveTime;
    private String finishedTime;
    private String confirmTime;
    private String evaluateTime;
    private String areaName;
    private String fixerName;
    private String fixerTel;
    private String statusDescript;
    private String statusSimDescript;

    public String getFixerName() {
        return fixerName;
    }

    public void setFixerName(String fixerName) {
        this.fixerName = fixerName;
    }

    public String getFixerTel() {
        return fixerTel;
    }

    public void setFixerTel(String fixerTel) {
        this.fixerTel = fixerTel;
    }

    public String getStatusDescript() {
        return statusDescript;
    }

    public void setStatusDescript(String statusDescript) {
        this.statusDescript = statusDescript;
    }

    public String getStatusSimDescript() {
        return statusSimDescript;
    }

    public void setStatusSimDescript(String statusSimDescript) {
        this.statusSimDescript = statusSimDescript;
    }

    /**
     * Reads in the exact order and types writeToParcel writes: an int, six Strings, a long, an
     * int, two Strings, two ints, then seven Strings. A field added to the parcel must be written
     * and read at the same position, or every later value shifts into the wrong field.
     */
    protected RepairEntity(Parcel in) {
        fixId = in.readInt();
        roomNum = in.readString();
        location = in.readString();
        description = in.readString();
        picUrl = in.readString();
        contant = in.readString();
        phone = in.readString();
        deadline = in.readLong();
        fixerId = in.readInt();
        fixpicUrl = in.readString();
        evaluate = in.readString();
        userId = in.readInt();
        status = in.readInt();
        area_id = in.readString();
        addTimeString = in.readString();
        receiveTime = in.readString();
        finishedTime = in.readString();
        confirmTime = in.readString();
        evaluateTime = in.readString();
        areaName = in.readString();
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * The Parcelable contract requires this object under the name CREATOR. createFromParcel defers
     * to the protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<RepairEntity> CREATOR = new Creator<RepairEntity>() {
        @Override
        public RepairEntity createFromParcel(Parcel in) {
            return new RepairEntity(in);
        }

        @Override
        public RepairEntity[] newArray(int size) {
            return new RepairEntity[size];
        }
    };

    public int getFixId() {
        return fixId;
    }

    public void setFixId(int fixId) {
        this.fixId = fixId;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContant() {
        return contant;
    }

    public void setContant(String contant) {
        this.contant = contant;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public int getFixerId() {
        return fixerId;
    }

    public void setFixerId(int fixerId) {
        this.fixerId = fixerId;
    }

    /**
     * Returns the String field typed as Object, so callers must cast it or call toString to use it
     * as text. The same holds for getReceiveTime, getFinishedTime, getConfirmTime and
     * getEvaluateTime.
     */
    public Object getFixpicUrl() {
        return fixpicUrl;
    }

    public void setFixpicUrl(String fixpicUrl) {
        this.fixpicUrl = fixpicUrl;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getAddTimeString() {
        return addTimeString;
    }

    /**
     * Named for addTime but stores into addTimeString, the value getAddTimeString returns; there
     * is no separate addTime field.
     */
    public void setAddTime(String addTime) {
        this.addTimeString = addTime;
    }

    public Object getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public Object getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public Object getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public Object getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fixId);
        dest.writeString(roomNum);
        dest.writeString(location);
        dest.writeString(description);
        dest.writeString(picUrl);
        dest.writeString(contant);
        dest.writeString(phone);
        // The only long in the parcel, so it must pair writeLong here with readLong in the
        // constructor to keep the values after it aligned.
        dest.writeLong(deadline);
        dest.writeInt(fixerId);
        dest.writeString(fixpicUrl);
        dest.writeString(evaluate);
        dest.writeInt(userId);
        dest.writeInt(status);
        dest.writeString(area_id);
        dest.writeString(addTimeString);
        dest.writeString(receiveTime);
        dest.writeString(finishedTime);
        dest.writeString(confirmTime);
        dest.writeString(evaluateTime);
        dest.writeString(areaName);
    }
}
