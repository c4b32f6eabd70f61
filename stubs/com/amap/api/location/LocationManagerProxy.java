package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the AMap location SDK's LocationManagerProxy. There is no location device here: a
 * fix comes only from the system property {@code stubs.location} ("latitude,longitude"), with
 * {@code stubs.location.address}, {@code stubs.location.city} and {@code stubs.location.country}
 * beside it. Without that property there is no last known location and no listener hears
 * anything. A request for updates gets the fix once, on the main looper, unless its listener is
 * removed first.
 */
public class LocationManagerProxy {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private boolean gpsEnable;

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        // minTime and minDistance go unread, so a listener gets one fix at most, where the AMap
        // SDK repeats fixes at that interval.
        final AMapLocation location = getLastKnownLocation(provider);
        if (listener == null || location == null) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }

    public AMapLocation getLastKnownLocation(String provider) {
        String value = System.getProperty("stubs.location");
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new AMapLocation(provider, Double.parseDouble(parts[0].trim()),
                    Double.parseDouble(parts[1].trim()), System.getProperty("stubs.location.address"),
                    System.getProperty("stubs.location.city"), System.getProperty("stubs.location.country"));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
