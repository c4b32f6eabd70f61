package com.tencent.mm.sdk.modelbase;

/** Stands in for the WeChat SDK's BaseReq: a request to the WeChat app. */
public abstract class BaseReq {

    public String transaction;
}
