package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

/** Stands in for the Weibo SDK's IWeiboShareAPI: the link to the Weibo app (see {@link WeiboShareSDK}). */
public interface IWeiboShareAPI {

    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
