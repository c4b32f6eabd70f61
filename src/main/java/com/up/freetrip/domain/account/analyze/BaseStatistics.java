package com.up.freetrip.domain.account.analyze;

import com.up.freetrip.domain.FreeTrip;

/**
 * 账户统计数据的基类
 */
public class BaseStatistics extends FreeTrip {
}
