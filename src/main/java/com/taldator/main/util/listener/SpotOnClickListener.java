/*
 * Callbacks for taps on a spot's city, given by id, or on its details, which pass the Spot and the
 * ScheduledSpot values beforSpot and afterSpot, with day index and position.
 */
package com.taldator.main.util.listener;

import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.poi.Spot;

public interface SpotOnClickListener {
    void onClickSpotCity(int dayIndex, int position, long id);

    void onClickSpotDetails(int dayIndex, int position, Spot spot, ScheduledSpot beforSpot, ScheduledSpot afterSpot);
}
