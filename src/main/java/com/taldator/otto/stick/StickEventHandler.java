/*
 * Pairs a stored event with its type and, on dispatch, calls a subscriber method reflectively with
 * that event as the only argument.
 */
package com.taldator.otto.stick;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A stuck (sticky) event waiting for its subscriber: dispatch hands it to one @SubscribeStick
 * method.
 */
public class StickEventHandler {

    private final Class<?> mEventType;
    private final Object mEvent;

    public StickEventHandler(Class<?> eventType, Object event) {
        mEventType = eventType;
        mEvent = event;
    }

    /**
     * Calls the method on its subscriber with the event. An exception thrown by the method is
     * rethrown unchecked, with the method named.
     */
    public void dispatch(MethodEx me) {
        Method method = me.getMethod();
        try {
            // Lets private or package-private handler methods be called; without it invoke throws
            // IllegalAccessException for them.
            method.setAccessible(true);
            method.invoke(me.getSource(), mEvent);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot call " + method + " for " + mEventType.getName(), e);
        } catch (InvocationTargetException e) {
            // The cause is unwrapped, so the handler's own exception, not the reflection wrapper,
            // becomes the cause of the rethrown one.
            throw new RuntimeException("sticky event handler " + method + " failed", e.getCause());
        }
    }
}
