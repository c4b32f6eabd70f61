package com.baidu.mapapi.map;

/** Stands in for the Baidu map SDK's BaiduMapOptions: which controls a {@link MapView} offers. */
public class BaiduMapOptions {

    boolean zoomControlsEnabled = true;
    boolean zoomGesturesEnabled = true;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
        return this;
    }
}
