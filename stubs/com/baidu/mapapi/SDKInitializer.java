package com.baidu.mapapi;

import android.content.Context;

/**
 * Stands in for the Baidu map SDK's SDKInitializer. The map views of this SDK are plain views here
 * and need no engine, so there is nothing to start.
 */
public class SDKInitializer {

    /**
     * Starts nothing, unlike the SDK's initializer, which sets up its map engine.
     */
    public static void initialize(Context context) {
    }
}
