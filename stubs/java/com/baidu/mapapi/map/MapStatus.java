package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (not served): the camera, its centre and its tilt.
 */
public class MapStatus {
    /**
     * Only centre and tilt are kept here; the Baidu SDK's MapStatus also holds zoom and rotation.
     */
    public final LatLng target;
    public final float overlook;

    MapStatus(LatLng target, float overlook) {
        this.target = target;
        this.overlook = overlook;
    }

    public static class Builder {
        private LatLng target;
        private float overlook;

        public Builder() {
        }

        public Builder(MapStatus status) {
            target = status.target;
            overlook = status.overlook;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, overlook);
        }
    }
}
