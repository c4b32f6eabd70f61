package com.up.freetrip.domain.account.record;

import com.up.freetrip.domain.FreeTrip;

/**
 * 账户记录的基类
 */
public class BaseRecord extends FreeTrip {
}
