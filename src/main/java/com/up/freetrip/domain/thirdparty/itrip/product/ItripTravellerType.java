package com.up.freetrip.domain.thirdparty.itrip.product;

import com.up.freetrip.domain.FreeTrip;

/**
 * 第三方产品规格的出行人类型
 */
public class ItripTravellerType extends FreeTrip {
}
