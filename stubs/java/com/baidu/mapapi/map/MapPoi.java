package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served): a tapped point of interest.
 */
public class MapPoi {
}
