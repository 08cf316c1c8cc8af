package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served): the request options. Only the scan span
 * changes what the stand-in LocationClient does; the others describe the real SDK's positioning
 * sources and results, which a fix from the setting does not have.
 */
public class LocationClientOption {
    public enum LocationMode {Hight_Accuracy, Battery_Saving, Device_Sensors}

    int scanSpan;

    /** Milliseconds between fixes; below 1000 there is one fix per start, as in the SDK. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
