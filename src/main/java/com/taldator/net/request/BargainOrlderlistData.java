/*
 * Holds a single uid string for a request, read and written through one accessor pair.
 */
package com.taldator.net.request;

public class BargainOrlderlistData {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
