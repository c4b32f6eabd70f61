package com.up.freetrip.domain.activity.record;

import com.up.freetrip.domain.FreeTrip;

/**
 * 活动参与记录的基类
 */
public class Record extends FreeTrip {
}
