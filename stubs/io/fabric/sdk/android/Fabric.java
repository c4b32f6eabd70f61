package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stands in for Fabric (crash-report service). Nothing is reported from here: the kits are taken
 * and none is started.
 */
public class Fabric {

    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        // The real Fabric.with initialises each kit it is given before returning.
        return INSTANCE;
    }
}
