/*
 * Fallback handler with empty hooks, so a row for an unrecognised point gets only performHandler's
 * reset.
 */
package com.taldator.main.util.holiday.order.handler.impl;

import com.taldator.main.util.holiday.order.handler.TimeAxisHandler;

//初始化处理,默认 什么都不做
public class TimeAxisHandler_Init extends TimeAxisHandler {

    @Override
    protected void PointPassed() {

    }

    @Override
    protected void PointCurrent() {

    }

}
