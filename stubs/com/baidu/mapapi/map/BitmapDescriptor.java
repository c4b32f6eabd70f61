package com.baidu.mapapi.map;

/** Stands in for the Baidu map SDK's BitmapDescriptor: the resource of a marker icon, until recycled. */
public class BitmapDescriptor {

    int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        resourceId = 0;
    }
}
