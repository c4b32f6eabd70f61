/*
 * RequestVo subclass with public order numbers, an account id and a nested
 * OrderDetailListRequestData payload. It also keeps an Android TextView reference, which ties an
 * instance to that view.
 */
package com.taldator.net.request;

import android.widget.TextView;

import com.taldator.net.parent.request.RequestVo;

public class OrderDetailListRequestVo extends RequestVo {
	/**
	 * 父单号（切交易单）
	 */
	public String order_sn;

	/**
	 * 本单号（切2c单）
	 */
	public String sub_order_sn;

	/**
	 * 用户ID
	 */
	public String account_id;

	//----------------------------------内存数据-----------------------------------
	/**
	 * 线路支付倒计时
	 */
	public TextView countdownTextView;

	public OrderDetailListRequestData data;
}
