package com.taldator.main.util.loader;

import com.up.freetrip.domain.item.Ticket;

import java.util.List;
import java.util.Map;

/**
 * Success may receive an empty map. A null parse reports failure.
 */
public interface SpotTicketLoader$OnRequestSpotTickerListener {
    void onSpotTickerStart();
    void onSpotTickerSuccess(Map<Long, List<Ticket>> tickets);
    void onSpotTickerFailed();
}
