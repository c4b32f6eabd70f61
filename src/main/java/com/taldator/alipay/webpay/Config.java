/*
 * Shared constants for the web payment flow: the result codes carried in the result broadcast, the
 * broadcast action and its extra keys, and the Intent keys used to pass the style to
 * WapAliPayActivity. Success is positive; cancel, failure and pending are negative.
 */
package com.taldator.alipay.webpay;

public class Config {
	
	public static final int TRADE_STATUS_OK = 100000; /** 支付完成*/
	public static final int TRADE_STATUS_CANCEL = -100001; /** 取消支付*/
	public static final int TRADE_STATUS_FAILED = -100002; /** 支付失败*/
	public static final int TRADE_STATUS_INSTALL = -100003;
	public static final int TRADE_STATUS_ING = -100004; /**正在处理*/

	public static final String PAY_RESULT_ACTION = "pay.result.action";
	public static final String PAY_RESULT_CODE = "pay_result_code";
	public static final String PAY_RESULT_SIGN = "pay_result_sign";
	public static final String PAY_RESULT_MESSAGE = "pay_result_message";
	
	public static final String INTENT_KEY_PAY_MODE = "pay_mode";
	public static final String INTENT_KEY_TN = "order_number_tn";
	public static final String INTENT_KEY_SETYPE = "setype";
	public static final String INTENT_KEY_CUSTOM_STYLE = "customStyle_style";
	
}
