/*
 * Holds a FreeWalkResponseData payload and, when update runs, copies a successful payload into the
 * cache_home preference store as a JSON string under the key home_data_group.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class GroupResponseVo extends ResponseVo{
    private FreeWalkResponseData data;

    public FreeWalkResponseData getData() {
        return data;
    }

    public void setData(FreeWalkResponseData data) {
        this.data = data;
    }

    /**
     * Runs the parent update first, then writes only when getCode() is exactly 100000, data is
     * non-null and the store instance was obtained; in any other case the earlier cached value is
     * left as it was.
     */
    @Override
    public void update(Context context) {
        super.update(context);
        if(getCode() == 100000){
            if(data!=null){
                Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(context, "cache_home", 0);
                if(null != sharedpreference_U){
                    sharedpreference_U.putString("home_data_group", Json_U.objToJsonStr(data));
                }
            }
        }
    }
}
