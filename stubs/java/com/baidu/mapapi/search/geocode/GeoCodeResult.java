package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu search SDK (not served): an address's position.
 */
public class GeoCodeResult {
}
