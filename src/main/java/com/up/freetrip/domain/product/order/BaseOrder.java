package com.up.freetrip.domain.product.order;

import com.up.freetrip.domain.FreeTrip;

/**
 * 订单的基类
 */
public class BaseOrder extends FreeTrip {
}
