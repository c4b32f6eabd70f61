/*
 * Holds one static BusEx, created when the class loads, and hands it out typed as the Otto Bus.
 */
package com.taldator.otto;

import com.squareup.otto.Bus;

/**
 * The app's one event bus. Subscribers register on the main thread, and events are posted there.
 */
public final class BusProvider {
    private static final BusEx BUS = new BusEx();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
