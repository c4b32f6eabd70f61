/*
 * Holds a passenger index with passengerId and uid strings, and the setters store each value as
 * given.
 */
package com.taldator.net.request;

public class DelPassengerInfRequestData {
    /**
     * This is a primitive int, so it reads 0 when the setter is never called, never null.
     */
    private int index;
    private String passengerId;
    private String uid;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
