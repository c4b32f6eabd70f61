/*
 * Extends ResponseVo with a List of MyBragainOrderlistResData rows, declared as the List interface
 * so that any list implementation can be set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class MyBragainOrderlistResVo extends ResponseVo {

	private List<MyBragainOrderlistResData> data;

	public List<MyBragainOrderlistResData> getData() {
		return data;
	}

	public void setData(List<MyBragainOrderlistResData> data) {
		this.data = data;
	}
}
