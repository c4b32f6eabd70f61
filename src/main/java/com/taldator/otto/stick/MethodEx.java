/*
 * Bundles a subscriber object, one of its reflected methods and that method's single parameter
 * type, as built by StickFindler and passed to the sticky event handler; all three fields can be
 * replaced through setters.
 */
package com.taldator.otto.stick;

import java.lang.reflect.Method;

/**
 *
 *  subscribe方法 封装
 *
 */
public class MethodEx {

    private Object mSource;
    private Method mMethod;
    private Class<?> mEventType;

    public MethodEx(Object source,Method method, Class<?> eventType){
        mSource = source;
        mMethod = method;
        mEventType = eventType;
    }

    public Object getSource() {
        return mSource;
    }

    public void setSource(Object mSource) {
        this.mSource = mSource;
    }

    public Method getMethod() {
        return mMethod;
    }

    public void setMethod(Method mMethod) {
        this.mMethod = mMethod;
    }

    public Class<?> getEventType() {
        return mEventType;
    }

    public void setEventType(Class<?> mEventType) {
        this.mEventType = mEventType;
    }
}
