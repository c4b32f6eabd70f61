package com.sina.weibo.sdk.api.share;

/** Stands in for the Weibo SDK's BaseResponse: the Weibo app's answer to a share (0 done, 1 cancelled, 2 failed). */
public class BaseResponse {

    public int errCode;
    public String errMsg;
}
