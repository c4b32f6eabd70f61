/*
 * Holds channel, device and month strings. month is text, so no format or range is checked here,
 * and each field stays null until set.
 */
package com.taldator.net.request;

public class GetRecommendByMonthRequestData {
    private String channel;
    private String device;
    private String month;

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

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
