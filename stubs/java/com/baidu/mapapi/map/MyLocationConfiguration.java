package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served): how the location layer draws the user's position,
 * which the plain map view does not draw.
 */
public class MyLocationConfiguration {
    public enum LocationMode {NORMAL, FOLLOWING, COMPASS}

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker) {
    }
}
