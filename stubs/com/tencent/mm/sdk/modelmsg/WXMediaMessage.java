package com.tencent.mm.sdk.modelmsg;

/** Stands in for the WeChat SDK's WXMediaMessage: what a share request shows. */
public class WXMediaMessage {

    public final WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
