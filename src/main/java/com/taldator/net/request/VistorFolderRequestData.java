/*
 * Pairs a uid with a passengers_id, both plain strings stored and returned as given, with no
 * checks.
 */
package com.taldator.net.request;

public class VistorFolderRequestData {
    private String uid;
    private String passengers_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPassengers_id() {
        return passengers_id;
    }

    public void setPassengers_id(String passengers_id) {
        this.passengers_id = passengers_id;
    }
}
