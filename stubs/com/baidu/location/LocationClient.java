package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu location SDK's LocationClient. There is no location device here: a fix
 * comes only from the system property {@code stubs.location} ("latitude,longitude", taken as they
 * are whatever the coordinate type asked for), with {@code stubs.location.address} and
 * {@code stubs.location.city} as its address when the option asks for one. Without that property
 * the client reports nothing. {@link #start()} takes the fix and reports it once, on the main
 * looper, to every registered listener; the fix stays as the last known location.
 */
public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private BDLocation lastKnownLocation;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Takes one fix from the property and reports it once, whatever the mode, coordinate type or
     * scan span; the SDK instead locates the device, gives the coordinate type asked for and, with
     * a scan span set, keeps reporting.
     */
    public void start() {
        started = true;
        final BDLocation location = locationFromSetting();
        // No listener is called here when the property is unusable, while the SDK still calls back
        // with a location whose type tells the error.
        if (location == null) {
            return;
        }
        lastKnownLocation = location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public BDLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private BDLocation locationFromSetting() {
        String value = System.getProperty("stubs.location");
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            return option.isNeedAddress
                    ? new BDLocation(latitude, longitude, System.getProperty("stubs.location.address"),
                            System.getProperty("stubs.location.city"))
                    : new BDLocation(latitude, longitude, null, null);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
