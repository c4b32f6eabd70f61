package com.up.freetrip.domain.thirdparty.itrip;

import com.up.freetrip.domain.FreeTrip;

/**
 * 第三方产品所属的国家
 */
public class ItripCountry extends FreeTrip {
}
