package com.up.freetrip.domain.map;

import com.up.freetrip.domain.FreeTrip;

/**
 * 公共交通线路
 */
public class PublicTransportLine extends FreeTrip {
}
