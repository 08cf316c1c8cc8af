package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served): the description an overlay is made from.
 */
public abstract class OverlayOptions {
    abstract Overlay create();
}
