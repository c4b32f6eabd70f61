/*
 * Wraps the coupon list; it extends nothing and is carried as the data of MyCouponResponseVo.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class MyCouponResponse {

	private ArrayList<MyCouponData> list;

	public ArrayList<MyCouponData> getList() {
		return list;
	}

	public void setList(ArrayList<MyCouponData> list) {
		this.list = list;
	}
}
