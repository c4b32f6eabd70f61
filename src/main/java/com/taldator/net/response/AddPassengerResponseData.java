/*
 * Holds one id string, exposed only through a getter, and is Serializable.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class AddPassengerResponseData implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
