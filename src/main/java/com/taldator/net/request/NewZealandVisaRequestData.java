/*
 * Single-field payload holding a pack_id string, with a getter and setter.
 */
package com.taldator.net.request;

public class NewZealandVisaRequestData {

    private String pack_id;

    public String getPack_id() {
        return pack_id;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }
}
