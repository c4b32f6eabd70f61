/*
 * Returns a count and a status, both plain strings, with no setters or checks.
 */
package com.taldator.net.response;

public class StatusResponseData {

    private String count;
    private String status;

    public String getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }
}
