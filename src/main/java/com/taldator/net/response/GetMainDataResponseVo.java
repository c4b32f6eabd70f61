/*
 * Holds a MainDataResponseData payload. On update, it caches the payload as the string from
 * Json_U.objToJsonStr under home_data in the private cache_home preference store, which
 * GetHotCountryResponseVo also writes to.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class GetMainDataResponseVo extends ResponseVo {
	private MainDataResponseData data;

	public MainDataResponseData getData() {
		return data;
	}

	public void setData(MainDataResponseData data) {
		this.data = data;
	}

	@Override
	public void update(Context context) {
		// Nothing is cached unless the code equals 100000 and data is set. Any other response
		// leaves an earlier cached value in place.
		if (this.getCode() == 100000 && data != null ) {
			Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "cache_home", Context.MODE_PRIVATE);
			if (sharedpreference != null) {
				sharedpreference.putString("home_data", Json_U.objToJsonStr(data));
			}
		}
	}
}
