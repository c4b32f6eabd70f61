/*
 * RequestVo subclass that wraps a QuesAnwserRequestData payload behind a getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class QuesAnwserRequestVo extends RequestVo {

	private QuesAnwserRequestData data;

	public QuesAnwserRequestData getData() {
		return data;
	}

	public void setData(QuesAnwserRequestData data) {
		this.data = data;
	}

}
