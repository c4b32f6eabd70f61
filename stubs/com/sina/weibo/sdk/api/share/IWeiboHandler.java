package com.sina.weibo.sdk.api.share;

/** Stands in for the Weibo SDK's IWeiboHandler. */
public interface IWeiboHandler {

    /** Hears the Weibo app's answer to a share. */
    interface Response {
        void onResponse(BaseResponse response);
    }
}
