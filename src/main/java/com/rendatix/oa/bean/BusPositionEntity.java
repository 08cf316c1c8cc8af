/*
 * Position record, parcelable so it can be passed between Android components. Its public
 * no-argument constructor leaves every field at 0 or null, so instances can be created empty and
 * filled through setters. writeToParcel writes all fourteen fields in declaration order, and the
 * protected Parcel constructor reads them back in that same order. The CREATOR rebuilds an
 * instance from a parcel by calling that constructor. The getter and setter names keep the
 * underscores of the field names, as in getSys_time.
 */
package com.rendatix.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BusPositionEntity implements Parcelable {

    private long sys_time;
    private long gps_time;
    private int speed;
    private String imei;
    private long server_time;
    /**
     * lng is declared sixth and lat last. The parcel code follows that declaration order, so the
     * two coordinates are not next to each other in the stream.
     */
    private double lng;
    private int device_info;
    /**
     * acc is a String, unlike the numeric fields around it, and is written and read as a string.
     */
    private String acc;
    private int acc_seconds;
    private long heart_time;
    private int course;
    private int seconds;
    private int device_info_new;
    private double lat;


    public long getSys_time() {
        return sys_time;
    }

    public void setSys_time(long sys_time) {
        this.sys_time = sys_time;
    }

    public long getGps_time() {
        return gps_time;
    }

    public void setGps_time(long gps_time) {
        this.gps_time = gps_time;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getDevice_info() {
        return device_info;
    }

    public void setDevice_info(int device_info) {
        this.device_info = device_info;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public int getAcc_seconds() {
        return acc_seconds;
    }

    public void setAcc_seconds(int acc_seconds) {
        this.acc_seconds = acc_seconds;
    }

    public long getHeart_time() {
        return heart_time;
    }

    public void setHeart_time(long heart_time) {
        this.heart_time = heart_time;
    }

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getDevice_info_new() {
        return device_info_new;
    }

    public void setDevice_info_new(int device_info_new) {
        this.device_info_new = device_info_new;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public BusPositionEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes longs, ints, strings and doubles in declaration order. Each write has a matching read
     * at the same position in the Parcel constructor. Reordering either side alone would shift
     * every later value; for example, reading a long where an int was written would misread all
     * the fields that follow.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sys_time);
        dest.writeLong(gps_time);
        dest.writeInt(speed);
        dest.writeString(imei);
        dest.writeLong(server_time);
        dest.writeDouble(lng);
        dest.writeInt(device_info);
        dest.writeString(acc);
        dest.writeInt(acc_seconds);
        dest.writeLong(heart_time);
        dest.writeInt(course);
        dest.writeInt(seconds);
        dest.writeInt(device_info_new);
        dest.writeDouble(lat);
    }

    /**
     * Must stay in step with writeToParcel field by field, including lng at the sixth position and
     * lat at the end.
     */
    protected BusPositionEntity(Parcel in) {
        sys_time = in.readLong();
        gps_time = in.readLong();
        speed = in.readInt();
        imei = in.readString();
        server_time = in.readLong();
        lng = in.readDouble();
        device_info = in.readInt();
        acc = in.readString();
        acc_seconds = in.readInt();
        heart_time = in.readLong();
        course = in.readInt();
        seconds = in.readInt();
        device_info_new = in.readInt();
        lat = in.readDouble();
    }

    public static final Creator<BusPositionEntity> CREATOR = new Creator<BusPositionEntity>() {
        @Override
        public BusPositionEntity createFromParcel(Parcel in) {
            return new BusPositionEntity(in);
        }

        @Override
        public BusPositionEntity[] newArray(int size) {
            return new BusPositionEntity[size];
        }
    };
}
