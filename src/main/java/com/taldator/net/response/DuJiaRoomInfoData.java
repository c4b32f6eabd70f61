/*
 * Serializable pair of room name and room price, both strings and read-only; the price is not
 * parsed here.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class DuJiaRoomInfoData implements Serializable {

    private String roomName;
    private String roomPrice;

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPrice() {
        return roomPrice;
    }
}
