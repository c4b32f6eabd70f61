/*
 * Holds channel, tag and device as three independent strings for one request. Each starts as null,
 * and each getter returns exactly what its setter stored.
 */
package com.taldator.net.request;

public class HotCountryOrCityRequestData {
    private String channel;
    private String tag;
    private String device;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
