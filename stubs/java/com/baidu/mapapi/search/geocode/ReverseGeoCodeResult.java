package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu search SDK (not served): a position's address.
 */
public class ReverseGeoCodeResult {
}
