package com.igexin.sdk;

import android.content.Context;

/**
 * Stands in for the Getui push SDK's PushManager (push service). There is no push server here: it
 * keeps only the user's on/off switch; it has no client id, binds no alias and sends no feedback.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean pushTurnedOn = true;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts no push service, unlike the SDK's initialize.
     */
    public void initialize(Context context) {
    }

    /**
     * Only flips the flag; the SDK starts its push service here.
     */
    public void turnOnPush(Context context) {
        pushTurnedOn = true;
    }

    public void turnOffPush(Context context) {
        pushTurnedOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushTurnedOn;
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias) {
        return false;
    }

    /** Null: no client id was ever given by a push server. */
    public String getClientid(Context context) {
        return null;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
