package com.up.freetrip.domain.product.item;

import com.up.freetrip.domain.FreeTrip;

/**
 * 出游人信息
 */
public class VisitorInfo extends FreeTrip {
}
