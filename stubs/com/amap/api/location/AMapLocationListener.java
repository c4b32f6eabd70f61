package com.amap.api.location;

import android.location.LocationListener;

/**
 * Stands in for the AMap location SDK's AMapLocationListener: a platform {@link LocationListener}
 * that also hears the fixes of a {@link LocationManagerProxy}.
 */
public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
