/*
 * Holds an int index alongside id and uid strings; index defaults to 0 when unset, which cannot be
 * told apart from an explicit 0.
 */
package com.taldator.net.request;

public class DelAddressRequestData {
    private int index;
    private String id;
    private String uid;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
