/*
 * Response envelope for country data whose update method caches the payload in the cache_home
 * store under the key home_data_country.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class GetMainCountryDataResponseVo  extends ResponseVo {

    private MainDataCountryResponseData data;

    public MainDataCountryResponseData getData() {
        return data;
    }

    public void setData(MainDataCountryResponseData data) {
        this.data = data;
    }

    /**
     * Writes only when the code is 100000, data is non-null and the store is non-null; otherwise
     * any earlier cached value stays. super.update is not called here.
     */
    @Override
    public void update(Context context){
        if(getCode() == 100000){
            if(data!=null){
                Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "cache_home",0);
                if(sharedpreference!=null){
                    sharedpreference.putString("home_data_country", Json_U.objToJsonStr(data));
                }
            }
        }
    }
}
