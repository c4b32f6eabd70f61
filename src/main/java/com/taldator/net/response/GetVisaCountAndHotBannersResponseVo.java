/*
 * Keeps the visa count and banner payload and, when update runs, caches it as JSON in private
 * shared preferences.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class GetVisaCountAndHotBannersResponseVo extends ResponseVo {

    private VisaCountAndHotBannersData data;

    public VisaCountAndHotBannersData getData() {
        return data;
    }

    public void setData(VisaCountAndHotBannersData data) {
        this.data = data;
    }



    /**
     * Writes only when getCode() returns 100000 and data is non-null; readers must use the file
     * cache_home and the key visa_home_data_title to get the value back.
     */
    @Override
    public void update(Context ctx) {
        // cache the home page visa data on success
        if(getCode() == 100000 && data != null){
            Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(ctx,"cache_home",Context.MODE_PRIVATE);
            if(sharedpreference_U != null){
                String dataStr = Json_U.objToJsonStr(data);
                sharedpreference_U.putString("visa_home_data_title",dataStr);
            }
        }
    }
}
