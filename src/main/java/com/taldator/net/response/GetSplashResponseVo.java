/*
 * Carries the splash reply and caches its data as JSON under "allsplash" in the private
 * "cache_home" preferences.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

/**
 * 获取Splash界面数据
 */

public class GetSplashResponseVo extends ResponseVo {
    private GetSplashResponseData data;

    public GetSplashResponseData getData() {
        return data;
    }

    public void setData(GetSplashResponseData data) {
        this.data = data;
    }

    @Override
    public void update(Context context) {
        super.update(context);
        // The write happens only for code 100000 with non-null data. "cache_home" is shared with
        // GetSingleTicketResponseVo, and the separate key keeps this write from replacing that
        // class's "alltips" entry.
        if(getCode() == 100000){
            if(data != null){
                Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(context,"cache_home",Context.MODE_PRIVATE);
                if(sharedpreference_U != null){
                    sharedpreference_U.putString("allsplash",Json_U.objToJsonStr(data));
                }
            }
        }
    }
}
