package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for the Baidu map SDK's MapView, a map renderer. Here it is a plain, empty view that
 * keeps its options and the {@link BaiduMap} that holds what the app puts on the map.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();
    private final BaiduMapOptions options;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        options = new BaiduMapOptions();
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        this.options = options != null ? options : new BaiduMapOptions();
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty, while the SDK's MapView resumes, pauses and frees its map rendering in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
