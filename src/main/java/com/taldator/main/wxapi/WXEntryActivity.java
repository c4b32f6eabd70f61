/*
 * Receives results from the WeChat SDK and turns them into toasts or broadcasts. onCreate hands
 * the launching intent to the API, which calls back into onReq or onResp. A SendAuth.Resp is
 * treated as a login result and any other response as a share result. A successful login
 * broadcasts the auth code, a successful share broadcasts a refresh, and the screen then always
 * closes.
 */
package com.taldator.main.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.app.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler
{
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onReq(BaseReq baseReq)
	{

		
	}

	@Override
	public void onResp(BaseResp resp)
	{
		// Denied, cancelled and OK each show a toast worded for login or for share; other codes
		// show nothing.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			if (resp instanceof SendAuth.Resp)
			{
				Toast_U.showToast(this, "登录拒绝");
			}
			else
			{
				Toast_U.showToast(this, "分享拒绝");
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (resp instanceof SendAuth.Resp)
			{
				Toast_U.showToast(this, "登录取消");
			}
			else
			{
				Toast_U.showToast(this, "分享取消");
			}
		
			break;
		case BaseResp.ErrCode.ERR_OK:
			if (resp instanceof  SendAuth.Resp)
			{
				SendAuth.Resp sendResp = (SendAuth.Resp) resp;
				// The auth code goes out under the extra "code", in a broadcast limited to this
				// app's package, for whichever receiver handles "weixinLogin".
				Intent intent = new Intent("weixinLogin");
				intent.putExtra("code", sendResp.code);
				intent.setPackage(getPackageName());
				sendBroadcast(intent);		
			}
			else
			{
				Toast_U.showToast(this, "分享成功");
				sendBroadcast(new Intent("refreshRedPackage"));
			}
			break;
			default:
				break;
		}
	
		// Runs for every result code, so this screen never stays open after a callback.
		finish();
		
	}

	
}
