package com.taldator.main.util.loader;

import com.google.gson.reflect.TypeToken;
import com.up.freetrip.domain.item.PickupService;

import java.util.List;
import java.util.Map;

/**
 * TypeToken subclass that captures Map<Long, List<PickupService>> so Gson can read the generic
 * type.
 */
class PickUpLoader$1 extends TypeToken<Map<Long, List<PickupService>>> {

    final PickUpLoader loader;

    PickUpLoader$1(PickUpLoader loader) {
        this.loader = loader;
    }
};
