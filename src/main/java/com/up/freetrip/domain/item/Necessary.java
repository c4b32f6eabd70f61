package com.up.freetrip.domain.item;

import com.up.freetrip.domain.FreeTrip;

/**
 * 出行必备商品
 */
public class Necessary extends FreeTrip {
}
