/*
 * Serializable payload for a cancel reply that carries no fields at all.
 */
package com.taldator.net.response.hotel.order;

import java.io.Serializable;

public class HotelOrderCancelResponseData implements Serializable{

    public HotelOrderCancelResponseData() {
    }
}
