/*
 * Collects a subscriber's methods marked with SubscribeStick, pairing each with its parameter type
 * as the event type it accepts.
 */
package com.taldator.otto.stick;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 *
 * 查询订阅方法
 * 规则 只有一个参数
 */
public class StickFindler {


    public List<MethodEx> findSubscribe(Object source){
        Objects.requireNonNull(source);
        List<MethodEx> methods = new LinkedList<MethodEx>();
        // getDeclaredMethods covers only the object's own class, private methods included, so
        // annotated methods inherited from a superclass are not found.
        Method[] ms = source.getClass().getDeclaredMethods();
        if(ms != null){
            for(Method m : ms){
                SubscribeStick subscribeStick = m.getAnnotation(SubscribeStick.class);
                if(subscribeStick != null){
                    Class<?> eventType = getParam(m);
                    if(eventType != null){
                        methods.add(new MethodEx(source,m,eventType));
                    }
                }
            }
        }
        return methods;
    }

    /**
     * 获取参数
     */
    private Class<?> getParam(Method method){
        Class<?> eventType =  null;
        Class<?>[] parasType = method.getParameterTypes();
        if(parasType != null){
            if(parasType.length>1){
                throw new IllegalArgumentException("method "+method.getName()+"is onlyone param allowed");
            }
           // A method with zero parameters reaches index 0 of an empty array here and throws
           // ArrayIndexOutOfBoundsException; more than one parameter throws
           // IllegalArgumentException above.
           eventType = parasType[0];
        }
        return eventType;
    }

}
