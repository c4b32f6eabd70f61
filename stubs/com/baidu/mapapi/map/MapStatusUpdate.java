package com.baidu.mapapi.map;

/** Stands in for the Baidu map SDK's MapStatusUpdate: the status a {@link BaiduMap} is to take. */
public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
