/*
 * One singleton opens the "study" preferences from the application context once, in its private
 * constructor. get and set take any key string; no list of keys is kept here.
 */
package com.taldator.main.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldator.main.app.FreeTripApp;

/**
 * Which one-time guides ("study" overlays) the user has already seen, by key, in the private
 * preferences "study".
 */
public class SPUtilsStudy {

    private static SPUtilsStudy mInstance;

    private final SharedPreferences sp;

    private SPUtilsStudy() {
        sp = FreeTripApp.getInstance().getSharedPreferences("study", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtilsStudy getInstance() {
        if (mInstance == null) {
            mInstance = new SPUtilsStudy();
        }
        return mInstance;
    }

    /**
     * Whether the guide under key was seen; false until set.
     */
    public boolean get(String key) {
        return sp.getBoolean(key, false);
    }

    public void set(String key, boolean studied) {
        // commit() stores the flag before returning, and set(key, false) makes the guide count as
        // unseen again.
        sp.edit().putBoolean(key, studied).commit();
    }
}
