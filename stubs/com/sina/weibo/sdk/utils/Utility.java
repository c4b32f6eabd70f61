package com.sina.weibo.sdk.utils;

import java.util.UUID;

/** Stands in for the Weibo SDK's Utility. */
public class Utility {

    /** A new random id for a shared object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
