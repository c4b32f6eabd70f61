package com.up.freetrip.domain.delivery;

import com.up.freetrip.domain.FreeTrip;

/**
 * 渠道投放的应用
 */
public class App extends FreeTrip {
}
