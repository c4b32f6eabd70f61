package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;

/**
 * 商品供应商
 */
public class Provider extends FreeTrip {
}
