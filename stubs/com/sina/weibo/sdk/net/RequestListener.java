package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/** Stands in for the Weibo SDK's RequestListener: hears the answer to a Weibo open API call. */
public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
