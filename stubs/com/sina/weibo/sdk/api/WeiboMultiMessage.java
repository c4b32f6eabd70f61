package com.sina.weibo.sdk.api;

/** Stands in for the Weibo SDK's WeiboMultiMessage: the parts of one share. */
public class WeiboMultiMessage {

    public WebpageObject mediaObject;
    public TextObject textObject;
}
