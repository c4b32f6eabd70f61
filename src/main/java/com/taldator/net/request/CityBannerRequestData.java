/*
 * Holds channel, device and city_id strings for one request; each is stored exactly as passed to
 * its setter and is null until then.
 */
package com.taldator.net.request;

public class CityBannerRequestData {
    private String channel;
    private String device;
    private String city_id;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
