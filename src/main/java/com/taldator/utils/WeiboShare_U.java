/*
 * Shares a web page to Weibo through the Weibo share SDK and shows the outcome as toast messages.
 * init must run first: it stores the activity, creates and registers the share API, and, on
 * activity recreation, hands the activity's intent back to the SDK so a pending result reaches
 * onResponse. shareWebPage then builds one multi-message with a web page object and a text object
 * and sends it through that same API instance.
 */
package com.taldator.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 
 * 微博分享功能接口类
 * 
 *
 */
public class WeiboShare_U implements IWeiboHandler.Response {

	public Activity mActivity;
	
	private IWeiboShareAPI mWeiboShareAPI;

	/**
	 * 初始化微博配置信息
	 */
	public void init(Activity mActivity,Bundle savedInstanceState) {
		this.mActivity=mActivity;
		mWeiboShareAPI=WeiboShareSDK.createWeiboAPI(mActivity, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp(); // 将应用注册到新浪微博客户端
		if(!mWeiboShareAPI.isWeiboAppInstalled()){
			// 未安装新浪微博客户端时不做处理
		}
		// A non-null saved state means the activity is being recreated, so the result of an
		// earlier share may be carried in its intent and is passed to this object's onResponse.
		if (savedInstanceState != null) {
			mWeiboShareAPI.handleWeiboResponse(mActivity.getIntent(), this);
		}

	}

	/**
	 *
	 * @param shareTitle 分享标题
	 * @param shareContent 分享描述
	 * @param shareText 分享文字
	 * @param shareContentBitmap 缩略图
	 * @param shareUrl 分享链接
	 */
	public void shareWebPage(String shareTitle, String shareContent, String shareText, Bitmap shareContentBitmap, String shareUrl) {

		shareUrl = WeiXinShare_U.buildUrl(shareUrl, 2);// 构建分享链接

		//gtm统计
		GoogleGTM_U.sendV3event("weibo", "Share", shareUrl, 0l);

		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = shareTitle;
		mediaObject.description = shareContent;
		// 设置缩略图
		mediaObject.setThumbImage(shareContentBitmap);
		mediaObject.actionUrl = shareUrl;
		mediaObject.defaultText = shareText;

		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.mediaObject = mediaObject;

		TextObject textObject = new TextObject();
		textObject.text = shareText;
		weiboMessage.textObject = textObject;

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the request's transaction string.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		// Requires init to have run; otherwise mWeiboShareAPI is null and this throws
		// NullPointerException after the link was built and the analytics event already sent.
		mWeiboShareAPI.sendRequest(mActivity, request);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only error codes 0, 1 and 2 produce a toast; any other code is ignored without feedback.
		// The failure toast appends the SDK's error message to the localized text.
		switch (baseResp.errCode) {
			case 0: // 成功
				Toast_U.showLong(mActivity, mActivity.getString(R.string.utils_share_success));
				break;
			case 1: // 取消
				Toast_U.showLong(mActivity, mActivity.getString(R.string.utils_share_cancel));
				break;
			case 2: // 失败
				Toast_U.showLong(mActivity, mActivity.getString(R.string.utils_share_filed)+ baseResp.errMsg);
				break;
		}
	}

	public IWeiboShareAPI getmWeiboShareAPI() {
		return mWeiboShareAPI;
	}

	public void setmWeiboShareAPI(IWeiboShareAPI mWeiboShareAPI) {
		this.mWeiboShareAPI = mWeiboShareAPI;
	}
}
