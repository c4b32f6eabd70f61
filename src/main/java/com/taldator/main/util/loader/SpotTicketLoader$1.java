package com.taldator.main.util.loader;

import com.google.gson.reflect.TypeToken;
import com.up.freetrip.domain.item.Ticket;

import java.util.List;
import java.util.Map;

/**
 * TypeToken subclass that captures Map<Long, List<Ticket>> so Gson can read the generic type.
 */
class SpotTicketLoader$1 extends TypeToken<Map<Long, List<Ticket>>> {

    final SpotTicketLoader loader;

    SpotTicketLoader$1(SpotTicketLoader loader) {
        this.loader = loader;
    }
};
