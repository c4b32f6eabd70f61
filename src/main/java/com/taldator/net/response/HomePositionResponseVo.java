/*
 * Wraps a HomePositionResponseData payload and, after the inherited update, writes it as JSON
 * under home_data_position in cache_home when getCode is 100000 and data is non-null.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class HomePositionResponseVo extends ResponseVo {
	
	private HomePositionResponseData data;

	public HomePositionResponseData getData() {
		return data;
	}

	public void setData(HomePositionResponseData data) {
		this.data = data;
	}
	
	@Override
	public void update(Context context) {
		super.update(context);
		if(getCode() == 100000 && data != null){
			Sharedpreference_U spu = Sharedpreference_U.getInstance(context, "cache_home", Context.MODE_PRIVATE);
			if(spu != null){
				// Each home response Vo here writes its own key in the shared cache_home file, so
				// this write does not replace the operate, visa process or comment entries.
				spu.putString("home_data_position", Json_U.objToJsonStr(data));
			}
		}
	}

}
