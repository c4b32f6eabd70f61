/*
 * Serializable set of page settings passed as an Intent extra to WapAliPayActivity; the int fields
 * the activity reads are resource ids for dimensions, drawables and animations, not pixel values.
 */
package com.taldator.alipay.webpay;

import java.io.Serializable;

public class CustomStyle implements Serializable {

	private static final long serialVersionUID = -4074837809538679902L;

	public String titleName;
	public String payURL;
	public int resTitleBackgroundId;
	public int resBackImageId;
	public int enterAnimStart;
	public int enterAnimBack;
	public int exitAnimStart;
	public int exitAnimBack;
	public int titleHeight;
	public int titleSize;
	public int titleColor;
	
	public CustomStyle() {
	}

}
