package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Shuzilm device-id SDK's Main (device-id service). It keeps the data it is
 * given; no device id is made, so its listener never hears one.
 */
public class Main {

    /** Would hear the device id once the service made one. */
    public interface Listener {
        void handler(String deviceId);
    }

    private static final Map<String, String> DATA = new HashMap<String, String>();

    public static synchronized void setData(String key, String value) {
        DATA.put(key, value);
    }

    public static void go(Context context, String channel, Listener listener) {
    }
}
