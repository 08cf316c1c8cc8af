package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu search SDK (not served): receives geocoder results.
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
