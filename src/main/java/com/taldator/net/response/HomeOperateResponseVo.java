/*
 * Wraps a HomeOperateResponseData payload and, after the inherited update has run, stores it as
 * JSON under home_data_operate in the cache_home preferences, but only when getCode returns 100000
 * and data is present.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class HomeOperateResponseVo extends ResponseVo {
	
	private HomeOperateResponseData data;

	public HomeOperateResponseData getData() {
		return data;
	}

	public void setData(HomeOperateResponseData data) {
		this.data = data;
	}
	
	@Override
	public void update(Context context) {
		super.update(context);
		// Any other code or a null payload writes nothing, so the previously cached JSON stays in
		// place.
		if(getCode() == 100000 && data != null){
			Sharedpreference_U spu = Sharedpreference_U.getInstance(context, "cache_home", Context.MODE_PRIVATE);
			if(spu != null){
				spu.putString("home_data_operate", Json_U.objToJsonStr(data));
			}
		}
	}

}
