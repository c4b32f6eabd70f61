package com.baidu.mapapi.map;

/** Stands in for the Baidu map SDK's OverlayOptions: what is to be added to a {@link BaiduMap}. */
public abstract class OverlayOptions {
}
