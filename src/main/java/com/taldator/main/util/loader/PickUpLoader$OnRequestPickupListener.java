package com.taldator.main.util.loader;

import com.up.freetrip.domain.item.PickupService;

import java.util.List;
import java.util.Map;

/**
 * Success may receive an empty map. A null parse reports failure.
 */
public interface PickUpLoader$OnRequestPickupListener {
    void onPickupStart();
    void onPickupSuccess(Map<Long, List<PickupService>> pickups);
    void onPickupFailed();
}
