package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;

/**
 * 货币
 */
public class Currency extends FreeTrip {
}
