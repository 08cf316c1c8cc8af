package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served): a change of the camera.
 */
public class MapStatusUpdate {
    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    MapStatus apply(MapStatus current) {
        return status;
    }
}
