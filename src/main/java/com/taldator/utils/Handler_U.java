/*
 * Runs a delayed app exit on the main thread: a screen sends what 1, with its receiver in obj if
 * it has one, and handleMessage unregisters that receiver and then shuts everything down.
 */
package com.taldator.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taldator.main.util.ActivityUtils;

/**
 * Main-thread handler for app-wide steps that screens post with a short delay.
 *
 * what 1: leave the app. A BroadcastReceiver in obj, registered on the context given here, is
 * unregistered first; then every screen is finished and the process ends (ActivityUtils.exit).
 */
public class Handler_U extends Handler {

    private static final int WHAT_EXIT = 1;

    private Context mContext;

    public Handler_U(Context context) {
        // Binding to the main looper lets any thread post here while the exit still runs on the UI
        // thread.
        super(Looper.getMainLooper());
        mContext = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what are ignored.
        if (msg.what == WHAT_EXIT) {
            if (msg.obj instanceof BroadcastReceiver) {
                try {
                    // mContext must be the context the receiver was registered on; otherwise this
                    // throws and the catch ignores it.
                    mContext.unregisterReceiver((BroadcastReceiver) msg.obj);
                } catch (IllegalArgumentException e) {
                    // not registered (any more): nothing to undo
                }
            }
            ActivityUtils.getInstance().exit();
        }
    }
}
