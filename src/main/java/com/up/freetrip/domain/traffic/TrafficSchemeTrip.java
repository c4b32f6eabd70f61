package com.up.freetrip.domain.traffic;

import com.up.freetrip.domain.FreeTrip;

/**
 * 交通方案中的一段行程
 */
public class TrafficSchemeTrip extends FreeTrip {
}
