/*
 * Reports progress, status and timestamp as three read-only strings; progress is text, so parse it
 * before any numeric use.
 */
package com.taldator.net.response;

public class OrderProcessResponse {

    private String progress;
    private String status;
    private String timestamp;

    public String getProgress() {
        return progress;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
