package com.baidu.mapapi.model;

/** Stands in for the Baidu map SDK's LatLng: a point on the map. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
