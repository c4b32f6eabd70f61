/*
 * Holds channel and type as two strings for one request, both null until their setters are called.
 */
package com.taldator.net.request;

public class MainDataRequestData {
    private String channel;
    private String type;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
