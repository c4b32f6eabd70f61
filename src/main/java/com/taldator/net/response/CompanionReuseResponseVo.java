package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class CompanionReuseResponseVo extends ResponseVo {
	private CompanionResueData data;

	public CompanionResueData getData() {
		return data;
	}

	public void setData(CompanionResueData data) {
		this.data = data;
	}

	@Override
	public void update(Context context) {
		super.update(context);

		// Caches data as JSON under companion_data_reuse in cache_home, but only when
		// getCode() is 100000 and data is non-null. Otherwise the cache is left unchanged.
		if(getCode() == 100000 && data != null) {
			Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(context, "cache_home", Context.MODE_PRIVATE);
			if(sharedpreference_U != null) {
				sharedpreference_U.putString("companion_data_reuse", Json_U.objToJsonStr(data));
			}
		}
	}
}
