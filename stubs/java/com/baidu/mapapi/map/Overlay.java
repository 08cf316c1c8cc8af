package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served): something drawn on a map until removed.
 */
public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
