package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK (not served): camera changes.
 */
public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

    /** Centres the camera on the box, keeping the tilt. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate(null) {
            @Override
            MapStatus apply(MapStatus current) {
                return new MapStatus.Builder(current).target(bounds.getCenter()).build();
            }
        };
    }
}
