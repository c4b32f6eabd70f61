package com.up.freetrip.domain.thirdparty.itrip.product;

import com.up.freetrip.domain.FreeTrip;

/**
 * 第三方产品的标签
 */
public class ItripTag extends FreeTrip {
}
