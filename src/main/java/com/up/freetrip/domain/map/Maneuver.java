package com.up.freetrip.domain.map;

import com.up.freetrip.domain.FreeTrip;

/**
 * 路线中的一个转向动作
 */
public class Maneuver extends FreeTrip {
}
