package com.up.freetrip.domain.itinerary;

import com.up.freetrip.domain.FreeTrip;

/**
 * 行程单
 */
public class TripItinerary extends FreeTrip {
}
