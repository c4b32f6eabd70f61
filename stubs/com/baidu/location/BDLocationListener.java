package com.baidu.location;

/** Stands in for the Baidu location SDK's BDLocationListener: hears the fixes of a {@link LocationClient}. */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
