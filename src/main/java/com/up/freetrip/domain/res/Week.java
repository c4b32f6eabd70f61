package com.up.freetrip.domain.res;

import com.up.freetrip.domain.FreeTrip;

/**
 * 星期（营业时间、行程、投放按星期日至星期六）
 */
public class Week extends FreeTrip {
}
