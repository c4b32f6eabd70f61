/*
 * Wraps a HomeVisaRoomProcessResponseData payload and, after the inherited update, stores it as
 * JSON under home_data_visaprocess in cache_home when getCode is 100000 and data is non-null.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class HomeVisaRoomProcessResponseVo extends ResponseVo {
	
	private HomeVisaRoomProcessResponseData data;

	public HomeVisaRoomProcessResponseData getData() {
		return data;
	}

	public void setData(HomeVisaRoomProcessResponseData data) {
		this.data = data;
	}
	
	@Override
	public void update(Context context) {
		super.update(context);
		// Both conditions must hold; on any other code or a null payload the earlier cached entry
		// is left as it was.
		if(getCode() == 100000 && data != null){
			Sharedpreference_U spu = Sharedpreference_U.getInstance(context, "cache_home", Context.MODE_PRIVATE);
			if(spu != null){
				spu.putString("home_data_visaprocess", Json_U.objToJsonStr(data));
			}
		}
	}
}
