package com.up.freetrip.domain.product.item;

import com.up.freetrip.domain.FreeTrip;

/**
 * 商品详情的基类
 */
public class BaseItemDetails extends FreeTrip {
}
