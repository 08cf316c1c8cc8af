/*
 * Route record that Android can pass between components as a Parcelable. It carries its stop list
 * as nested BusLineSitesBean parcelables and a list of Baidu LatLng points. writeToParcel and the
 * protected Parcel constructor read and write the same fields in the same order. The CREATOR
 * rebuilds an instance from a parcel by calling that constructor. The getters and setters hand out
 * and replace the list references directly.
 */
package com.rendatix.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class BusLineEntity implements Parcelable {

    private int busLineId;
    private String contactUser;
    private String lineArea;
    private String lineName;
    private String remark;
    private String sendTimeEvening;
    private String sendTimeMorning;
    private String smallTel;
    private String tel;
    /**
     * The stops are stored separately from latLngs, and nothing here keeps the two lists the same
     * length or in the same order.
     */
    private List<BusLineSitesBean> busLineSites;
    private List<LatLng> latLngs;

    /**
     * Reads fields in exactly the order writeToParcel writes them: one int, eight strings, then
     * the two typed lists. Swapping two reads, such as contactUser and lineArea, would silently
     * swap their values. Reading an int where a string was written would misread the bytes.
     */
    protected BusLineEntity(Parcel in) {
        busLineId = in.readInt();
        contactUser = in.readString();
        lineArea = in.readString();
        lineName = in.readString();
        remark = in.readString();
        sendTimeEvening = in.readString();
        sendTimeMorning = in.readString();
        smallTel = in.readString();
        tel = in.readString();
        // A list written as null by writeTypedList comes back null from createTypedArrayList
        // rather than empty, so callers must still check these lists for null.
        busLineSites = in.createTypedArrayList(BusLineSitesBean.CREATOR);
        latLngs = in.createTypedArrayList(LatLng.CREATOR);
    }

    /**
     * Android uses this to rebuild instances; newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<BusLineEntity> CREATOR = new Creator<BusLineEntity>() {
        @Override
        public BusLineEntity createFromParcel(Parcel in) {
            return new BusLineEntity(in);
        }

        @Override
        public BusLineEntity[] newArray(int size) {
            return new BusLineEntity[size];
        }
    };

    public int getBusLineId() {
        return busLineId;
    }

    public void setBusLineId(int busLineId) {
        this.busLineId = busLineId;
    }

    public String getContactUser() {
        return contactUser;
    }

    public void setContactUser(String contactUser) {
        this.contactUser = contactUser;
    }

    public String getLineArea() {
        return lineArea;
    }

    public void setLineArea(String lineArea) {
        this.lineArea = lineArea;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendTimeEvening() {
        return sendTimeEvening;
    }

    public void setSendTimeEvening(String sendTimeEvening) {
        this.sendTimeEvening = sendTimeEvening;
    }

    public String getSendTimeMorning() {
        return sendTimeMorning;
    }

    public void setSendTimeMorning(String sendTimeMorning) {
        this.sendTimeMorning = sendTimeMorning;
    }

    public String getSmallTel() {
        return smallTel;
    }

    public void setSmallTel(String smallTel) {
        this.smallTel = smallTel;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<BusLineSitesBean> getBusLineSites() {
        return busLineSites;
    }

    public void setBusLineSites(List<BusLineSitesBean> busLineSites) {
        this.busLineSites = busLineSites;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public List<LatLng> getLatLngs() {
        return latLngs;

    }

    public void setLatLngs(List<LatLng> latLngs) {
        this.latLngs = latLngs;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The order of writes here is the contract for the Parcel constructor; any field added to one
     * must be added to the other at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(busLineId);
        dest.writeString(contactUser);
        dest.writeString(lineArea);
        dest.writeString(lineName);
        dest.writeString(remark);
        dest.writeString(sendTimeEvening);
        dest.writeString(sendTimeMorning);
        dest.writeString(smallTel);
        dest.writeString(tel);
        dest.writeTypedList(busLineSites);
        dest.writeTypedList(latLngs);
    }

    /**
     * One stop on the line, carrying coordinates as two raw doubles rather than a LatLng, together
     * with its name and time text.
     */
    public static class BusLineSitesBean implements Parcelable {

        private long addTime;
        private int busLineId;
        private double latitude;
        private double longitude;
        private String siteName;
        private String siteTime;

        /**
         * Reads long, int, double, double, string, string, mirroring writeToParcel below; both
         * must change together.
         */
        protected BusLineSitesBean(Parcel in) {
            addTime = in.readLong();
            busLineId = in.readInt();
            latitude = in.readDouble();
            longitude = in.readDouble();
            siteName = in.readString();
            siteTime = in.readString();
        }

        public static final Creator<BusLineSitesBean> CREATOR = new Creator<BusLineSitesBean>() {
            @Override
            public BusLineSitesBean createFromParcel(Parcel in) {
                return new BusLineSitesBean(in);
            }

            @Override
            public BusLineSitesBean[] newArray(int size) {
                return new BusLineSitesBean[size];
            }
        };

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public int getBusLineId() {
            return busLineId;
        }

        public void setBusLineId(int busLineId) {
            this.busLineId = busLineId;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getSiteTime() {
            return siteTime;
        }

        public void setSiteTime(String siteTime) {
            this.siteTime = siteTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(addTime);
            dest.writeInt(busLineId);
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeString(siteName);
            dest.writeString(siteTime);
        }
    }
}
