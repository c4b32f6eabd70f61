package com.up.freetrip.domain.product.item;

import com.up.freetrip.domain.FreeTrip;

/**
 * 商品费用信息的基类
 */
public class BaseCostInfo extends FreeTrip {
}
