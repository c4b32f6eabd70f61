/*
 * One calendar entry that pairs a date string with a price string; both are read-only and the
 * class is Serializable.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GetSingleTicketCalender implements Serializable {

    private String date;
    private String price;

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }
}
