package com.taldator.main.util.loader;

import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Country;

/**
 * Both arguments are null after a failed or empty response.
 */
public interface HotJourneyLoader$OnJourneyLoadListener {
    void onLoadFinish(Country country, Journey[] result);
}
