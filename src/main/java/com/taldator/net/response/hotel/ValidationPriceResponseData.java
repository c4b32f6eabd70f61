/*
 * Holds one priced-room result: the Room, two price figures kept as text, and a reference number,
 * exposed through plain getters and setters with no checks or conversion.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;

public class ValidationPriceResponseData implements Serializable{
    
    /**
     * Field and type share the name Room; inside methods the bare name resolves to the field, not
     * the type.
     */
    private Room Room;
    
    
    public Room getRoom() {
        return Room;
    }

    
    public void setRoom(Room room) {
        this.Room = room;
    }

    private String TotalPrice_BC;
    private String AVGPrice_BC;

    private String ReferenceNo;

    public String getTotalPrice_BC() {
        return TotalPrice_BC;
    }

    public void setTotalPrice_BC(String TotalPrice_BC) {
        this.TotalPrice_BC = TotalPrice_BC;
    }

    public String getAVGPrice_BC() {
        return AVGPrice_BC;
    }

    public void setAVGPrice_BC(String AVGPrice_BC) {
        this.AVGPrice_BC = AVGPrice_BC;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String ReferenceNo) {
        this.ReferenceNo = ReferenceNo;
    }
}
