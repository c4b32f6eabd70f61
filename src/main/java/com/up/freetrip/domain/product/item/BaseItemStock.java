package com.up.freetrip.domain.product.item;

import com.up.freetrip.domain.FreeTrip;

/**
 * 商品库存的基类
 */
public class BaseItemStock extends FreeTrip {
}
