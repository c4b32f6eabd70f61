/*
 * Holds a user id, a channel and a tag as three independent strings, each null until set; nothing
 * here checks or relates their values.
 */
package com.taldator.net.request.order;

public class PaymentSuccessCouponRrequestData {
    private String uid;
    private String channel;
    private String tag;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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
}
