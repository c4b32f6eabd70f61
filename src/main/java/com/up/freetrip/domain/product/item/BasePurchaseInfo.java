package com.up.freetrip.domain.product.item;

import com.up.freetrip.domain.FreeTrip;

/**
 * 商品购买信息的基类
 */
public class BasePurchaseInfo extends FreeTrip {
}
