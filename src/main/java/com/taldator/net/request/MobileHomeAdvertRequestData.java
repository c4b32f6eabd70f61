/*
 * Holds device, channel and position as three independent strings. Position is text, not an index,
 * so no range is enforced, and each value is null until set.
 */
package com.taldator.net.request;

public class MobileHomeAdvertRequestData {
    private String device;
    private String channel;
    private String position;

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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
