/*
 * Contract for routing one received push message to a screen.
 */
package com.taldator.main.push.handler;

import com.up.freetrip.domain.push.PushMessage;

/**
 * 分发消息到指定的界面
 */
public interface IDispatcher {
    void dispatchEvent(PushMessage pushMessage);
}
