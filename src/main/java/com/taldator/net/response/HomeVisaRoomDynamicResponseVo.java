/*
 * Response envelope for visa-room dynamics whose update method caches the payload in cache_home
 * under the key home_data_visadynamic, beside the other home keys.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class HomeVisaRoomDynamicResponseVo extends ResponseVo {

    private HomeVisaRoomDynamicResponseData data;

    public HomeVisaRoomDynamicResponseData getData() {
        return data;
    }

    public void setData(HomeVisaRoomDynamicResponseData data) {
        this.data = data;
    }

    @Override
    public void update(Context context){
        // The parent's update runs before the code check, so it happens even when the code is not
        // 100000.
        super.update(context);
        if(getCode() == 100000){
            if(data!=null){
                Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "cache_home",0);
                if(sharedpreference!=null){
                    // A distinct key keeps this entry from overwriting the recommend and country
                    // entries held in the same cache_home store.
                    sharedpreference.putString("home_data_visadynamic", Json_U.objToJsonStr(data));
                }
            }
        }
    }
}
