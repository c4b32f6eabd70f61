/*
 * Holds one baby_count string, exposed only through a getter, and is Serializable.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class BusInformation implements Serializable {

    private String baby_count;

    public String getBaby_count() {
        return baby_count;
    }
}
