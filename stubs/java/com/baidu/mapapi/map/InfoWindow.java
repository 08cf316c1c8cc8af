package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (not served): a view shown over the map at a point.
 */
public class InfoWindow {
    final View view;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }
}
