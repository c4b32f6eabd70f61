/*
 * Pairs a room key with its price, both as strings. The price is text, so arithmetic needs
 * parsing, and Serializable allows Java serialization.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class roomData implements Serializable {

    private String roomKey;

    private String roomPrice;

    public String getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(String roomPrice) {
        this.roomPrice = roomPrice;
    }
}
