/*
 * Response envelope for home recommendations whose update method caches the payload in the
 * cache_home store under the key home_data_recommend.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class HomeRecommendResponseVo extends ResponseVo {

    private HomeRecommendResponseData data;

    public HomeRecommendResponseData getData() {
        return data;
    }

    public void setData(HomeRecommendResponseData data) {
        this.data = data;
    }

    @Override
    public void update(Context context){
        // The parent's update runs first whatever the code is, and the caching below happens only
        // when the code is 100000.
        super.update(context);
        if(getCode() == 100000){
            if(data!=null){
                Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "cache_home",0);
                // A null store or null data skips the write silently, leaving any earlier cached
                // string in place.
                if(sharedpreference!=null){
                    sharedpreference.putString("home_data_recommend", Json_U.objToJsonStr(data));
                }
            }
        }
    }
}
