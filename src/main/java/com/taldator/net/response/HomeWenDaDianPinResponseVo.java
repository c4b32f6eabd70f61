/*
 * Wraps a HomeWenDaDianPinResponseData payload and, after the inherited update, writes it as JSON
 * to cache_home when getCode returns 100000 and data is non-null.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class HomeWenDaDianPinResponseVo extends ResponseVo {
	
	private HomeWenDaDianPinResponseData data;

	public HomeWenDaDianPinResponseData getData() {
		return data;
	}

	public void setData(HomeWenDaDianPinResponseData data) {
		this.data = data;
	}

	@Override
	public void update(Context context) {
		super.update(context);
		if(getCode() == 100000 && data != null){
			Sharedpreference_U spu = Sharedpreference_U.getInstance(context, "cache_home", Context.MODE_PRIVATE);
			if(spu != null){
				// The key home_data_CommentAndAsk is case-sensitive, so any code reading this
				// entry back must use exactly this spelling.
				spu.putString("home_data_CommentAndAsk", Json_U.objToJsonStr(data));
			}
		}
	}
}
