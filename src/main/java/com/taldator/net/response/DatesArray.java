/*
 * Serializable wrapper for a single start_date string with a getter and a setter and no format
 * check.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class DatesArray implements Serializable {

    private String start_date;

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }
}
