/*
 * Extends ResponseVo and nests a DataFormateCheckResponseData as its data, and that type is itself
 * a ResponseVo subclass with no fields of its own.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * @ 描述   鼓浪屿  数据格式验证
 *         
 */

public class DataFormateCheckResponseVo extends ResponseVo {
	
	private DataFormateCheckResponseData data;

	public DataFormateCheckResponseData getData() {
		return data;
	}

	public void setData(DataFormateCheckResponseData data) {
		this.data = data;
	}

}
