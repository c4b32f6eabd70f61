package com.sina.weibo.sdk.exception;

/** Stands in for the Weibo SDK's WeiboException: a failed call to Weibo. */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
