package com.up.freetrip.domain.product.item.localplay;

import com.up.freetrip.domain.FreeTrip;

/**
 * 当地玩乐商品的套餐
 */
public class LocalPlayItemPackage extends FreeTrip {
}
