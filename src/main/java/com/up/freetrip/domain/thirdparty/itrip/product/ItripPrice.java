package com.up.freetrip.domain.thirdparty.itrip.product;

import com.up.freetrip.domain.FreeTrip;

/**
 * 产品单来源价格
 */

public class ItripPrice extends FreeTrip {

}
