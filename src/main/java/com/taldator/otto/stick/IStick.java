/*
 * Contract for buses that hold an event until a subscriber registers.
 */
package com.taldator.otto.stick;

/**
 * 粘性事件模型
 *
 */
public interface  IStick {
    public void registerStick(Object subscriber);
    public void postStick(Object event);
}
