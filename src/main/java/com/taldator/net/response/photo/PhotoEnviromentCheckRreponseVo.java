/*
 * ResponseVo subclass for the photo-environment check, carrying a PhotoEnviromentCheckRsponseData
 * payload with the overall result and the result for each item.
 */
package com.taldator.net.response.photo;

import com.taldator.net.parent.response.ResponseVo;

/**
* 此类用于拍照环境检测返回数据类
*/
public class PhotoEnviromentCheckRreponseVo extends ResponseVo{

	private PhotoEnviromentCheckRsponseData data;

	public PhotoEnviromentCheckRsponseData getData() {
		return data;
	}

	public void setData(PhotoEnviromentCheckRsponseData data) {
		this.data = data;
	}
	
}
