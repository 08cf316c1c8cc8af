package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served): one fix, in degrees; radius in metres and
 * direction in degrees clockwise from north.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** A fix from the setting counts as a GPS fix. */
    public int getLocType() {
        return TypeGpsLocation;
    }

    /** A fix from the setting is exact. */
    public float getRadius() {
        return 0;
    }

    /** The setting gives no heading. */
    public float getDirection() {
        return 0;
    }
}
