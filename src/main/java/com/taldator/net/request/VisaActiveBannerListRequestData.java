/*
 * Holds device, channel and platform strings; no defaults are filled in, so an unset field stays
 * null and is returned as null.
 */
package com.taldator.net.request;

public class VisaActiveBannerListRequestData {
    private String device;
    private String channel;
    private String platform;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
