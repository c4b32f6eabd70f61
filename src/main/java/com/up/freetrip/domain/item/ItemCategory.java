package com.up.freetrip.domain.item;

import com.up.freetrip.domain.FreeTrip;

/**
 * 商品分类
 */
public class ItemCategory extends FreeTrip {
}
