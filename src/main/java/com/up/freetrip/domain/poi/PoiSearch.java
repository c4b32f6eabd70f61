package com.up.freetrip.domain.poi;

import com.up.freetrip.domain.FreeTrip;

/**
 * 兴趣点搜索结果
 */
public class PoiSearch extends FreeTrip {
}
