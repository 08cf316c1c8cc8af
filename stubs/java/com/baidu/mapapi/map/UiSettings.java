package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served): the map's gesture settings, of which the app
 * changes none.
 */
public class UiSettings {
}
