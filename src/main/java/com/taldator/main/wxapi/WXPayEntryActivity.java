/*
 * Receives WeChat's payment result: onCreate and onNewIntent both pass the intent to the WeChat
 * API, which calls onResp with the answer. onResp turns the error code into one of three Config
 * statuses for the static listener, then closes the screen. Requests from WeChat are ignored.
 */
package com.taldator.main.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.taldator.alipay.webpay.Config;
import com.taldator.main.app.BaseActivity;
import com.taldator.payment.OnPaymentResultListener;
import com.taldator.utils.WeiXinShare_U;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat pay's result screen: WeChat opens it with the answer to a payment, which is handed to
 * the listener that Payment_U set before it sent the request (paid, cancelled or failed), and the
 * screen closes. An intent that carries no answer of WeChat's reports nothing.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Set by Payment_U when it asks WeChat for a payment.
     */
    public static OnPaymentResultListener mPaymentResultListener;

    /**
     * Built in onCreate and reused by onNewIntent, so it must exist before any new intent arrives.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, WeiXinShare_U.APP_ID, false);
        // handleIntent returns false for an intent it cannot read, and the screen closes without a
        // result.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest result.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // With no listener set, the result is dropped but the screen still closes.
        if (mPaymentResultListener != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    mPaymentResultListener.onPaymentResult(Config.TRADE_STATUS_OK, "支付成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    mPaymentResultListener.onPaymentResult(Config.TRADE_STATUS_CANCEL, "取消支付");
                    break;
                default:
                    // Every code other than success and user cancel, including unknown ones,
                    // counts as failed.
                    mPaymentResultListener.onPaymentResult(Config.TRADE_STATUS_FAILED, "支付失败");
                    break;
            }
        }
        finish();
    }
}
