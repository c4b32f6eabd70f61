package com.up.freetrip.domain.account;

import com.up.freetrip.domain.FreeTrip;

/**
 * 账户（处理流程与定制的操作者）
 */
public class Account extends FreeTrip {
}
