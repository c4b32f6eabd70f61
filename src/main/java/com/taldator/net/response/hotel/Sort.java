/*
 * Serializable pair of id and desc strings, read-only through its two getters.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;

public class Sort implements Serializable {

    private String desc;
    private String id;

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }
}
