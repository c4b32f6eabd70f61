/*
 * Adds one-shot sticky events to the Otto bus. postStick parks an event under its runtime class in
 * a map that every instance shares. registerStick scans the subscriber's annotated methods and
 * hands each parked event whose class equals a method's parameter type to that method, then drops
 * the event.
 */
package com.taldator.otto;

import com.taldator.otto.stick.IStick;
import com.taldator.otto.stick.MethodEx;
import com.taldator.otto.stick.StickEventHandler;
import com.taldator.otto.stick.StickFindler;
import com.squareup.otto.Bus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * otto扩展
 *
 */
public class BusEx extends Bus implements IStick {

    private static Map<Class<?>, StickEventHandler> mEvents = new ConcurrentHashMap<Class<?>, StickEventHandler>();
    private StickFindler mFinder = new StickFindler();

    @Override
    public void registerStick(Object object) {
        List<MethodEx> methods = mFinder.findSubscribe(object);
        if(methods != null && methods.size() > 0){
            for(MethodEx me : methods){
                handle(me);
            }
        }
    }
    private void handle(MethodEx me){
        Class<?> eventType = me.getEventType();
        StickEventHandler handler = mEvents.get(eventType);
        if(handler != null) {
            handler.dispatch(me);
            // Removing after dispatch means a second matching method, even in the same subscriber,
            // gets nothing.
            mEvents.remove(eventType);
        }
    }
    @Override
    public void postStick(Object event) {
        mEvents.put(event.getClass(), new StickEventHandler(event.getClass(), event));
    }


}
