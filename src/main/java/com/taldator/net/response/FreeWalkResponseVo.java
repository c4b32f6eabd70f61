/*
 * Carries a FreeWalkResponseData payload and, when update runs, also caches it as JSON in the
 * cache_home preferences.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class FreeWalkResponseVo extends ResponseVo {
    private FreeWalkResponseData data;

    public FreeWalkResponseData getData() {
        return data;
    }

    public void setData(FreeWalkResponseData data) {
        this.data = data;
    }

    @Override
    public void update(Context context) {
        super.update(context);

        // Caches only when getCode() returns 100000 and data is present, so a null payload never
        // overwrites the stored entry; super.update runs first either way.
        if (getCode() == 100000 && data != null) {
            Sharedpreference_U sharedpreferenceU = Sharedpreference_U.getInstance(context, "cache_home", 0);

            if (sharedpreferenceU != null) {
                sharedpreferenceU.putString("home_data_freewalk", Json_U.objToJsonStr(data));
            }
        }
    }
}
