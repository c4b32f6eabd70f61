/*
 * Carries the hot-country search reply and, when updated, caches its data as JSON in private
 * shared preferences for later reads.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class GetSearchHotCountryResponseVo extends ResponseVo {
	private SearchHotCountryResponseData data;

	public SearchHotCountryResponseData getData() {
		return data;
	}

	public void setData(SearchHotCountryResponseData data) {
		this.data = data;
	}

	@Override
	public void update(Context context) {
		// The write happens only when getCode() returns 100000 and data is non-null. In any other
		// case this method stores nothing, so an earlier "search_hot_data" entry in "cache_search"
		// is left as it is.
		if(getCode() == 100000){
			if(data != null){
                Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(context,"cache_search",Context.MODE_PRIVATE);
                if(sharedpreference_U != null){
                    sharedpreference_U.putString("search_hot_data",Json_U.objToJsonStr(data));
                }
			}
		}
	}
}
