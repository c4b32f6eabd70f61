/*
 * RequestVo subclass holding an OrderCommentRequesData payload in a package-private field with
 * public accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class OrderCommentRequestVo  extends RequestVo{

	OrderCommentRequesData         data;

	public OrderCommentRequesData getData() {
		return data;
	}

	public void setData(OrderCommentRequesData data) {
		this.data = data;
	}
}
