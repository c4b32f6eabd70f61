/*
 * Static helpers open the "sync_time" preferences from the application context on each call and
 * keep one long under one key.
 */
package com.taldator.main.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldator.main.app.FreeTripApp;

/**
 * When the user's journey summaries were last fetched, in the private preferences "sync_time".
 */
public class SPUtilsSyncTime {

    private static final String KEY_SUMMARY_SYNC_TIME = "summarySyncTime";

    private static SharedPreferences getSp() {
        return FreeTripApp.getInstance().getSharedPreferences("sync_time", Context.MODE_PRIVATE);
    }

    /**
     * Milliseconds of the last fetch; 0 when there was none (or after clearSyncTime).
     */
    public static long getSummarySyncTime() {
        return getSp().getLong(KEY_SUMMARY_SYNC_TIME, 0L);
    }

    public static void setSummarySyncTime(long time) {
        getSp().edit().putLong(KEY_SUMMARY_SYNC_TIME, time).commit();
    }

    /**
     * Clears every key in the file, so getSummarySyncTime gives 0 afterwards.
     */
    public static void clearSyncTime() {
        getSp().edit().clear().commit();
    }
}
