/*
 * Generic event carrying a fragment type code and a payload of type T, with chaining setters; the
 * type codes are mutable statics, not constants.
 */
package com.taldator.otto.event;

/**
 * 与子碎片通信
 */
public class EventSubFragment<T> {


    public static int type_country = 1; //国家 -fragment
    public static int type_city = 2; //城市 -fragment


    private T mObjects;

    private int type;

    public T getObjects() {
        return mObjects;
    }

    public EventSubFragment setObjects(T objects) {
        this.mObjects = objects;
        return this;
    }

    public int getType() {
        return type;
    }

    public EventSubFragment setType(int type) {
        this.type = type;
        return this;
    }
}
