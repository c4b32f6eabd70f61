package com.up.freetrip.domain.thirdparty.itrip.product;

import com.up.freetrip.domain.FreeTrip;

/**
 * 第三方产品的玩法介绍
 */
public class ItripPlayIntroduce extends FreeTrip {
}
