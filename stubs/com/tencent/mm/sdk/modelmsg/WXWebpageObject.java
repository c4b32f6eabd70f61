package com.tencent.mm.sdk.modelmsg;

/** Stands in for the WeChat SDK's WXWebpageObject: a shared web page. */
public class WXWebpageObject {

    public String webpageUrl;
}
