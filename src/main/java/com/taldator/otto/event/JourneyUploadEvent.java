/*
 * Serializable event wrapping one untyped payload, with a setter that returns this for chaining.
 */
package com.taldator.otto.event;

import java.io.Serializable;

/**
 * 上传 -通知
 */
public class JourneyUploadEvent implements Serializable
{

    private Object mObject; // 可以接入各种类型的参数


    public Object getObject() {
        return mObject;
    }

    public JourneyUploadEvent setObject(Object object) {
        this.mObject = object;
        return this;
    }
}
