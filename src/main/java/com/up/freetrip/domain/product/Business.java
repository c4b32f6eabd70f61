package com.up.freetrip.domain.product;

import com.up.freetrip.domain.FreeTrip;

/**
 * 商品所属业务
 */
public class Business extends FreeTrip {
}
