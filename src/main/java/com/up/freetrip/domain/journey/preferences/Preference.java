package com.up.freetrip.domain.journey.preferences;

import com.up.freetrip.domain.FreeTrip;

/**
 * 行程偏好的基类
 */
public class Preference extends FreeTrip {
}
