/*
 * Wraps the single-command list payload and, when update runs, also stores that payload as a
 * string.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class SingleCommandListResonseVo extends ResponseVo {

    private SingleCommandListData data;

    public SingleCommandListData getData() {
        return data;
    }

    public void setData(SingleCommandListData data) {
        this.data = data;
    }

    @Override
    public void update(Context context) {
        super.update(context);

        // Writes only after super.update has run, and only when getCode() returns 100000 and data
        // is non-null; otherwise nothing is stored.
        if (getCode() == 100000 && data != null) {

            // Fetches the "cache_home" instance and saves the string Json_U.objToJsonStr builds
            // from data under "home_data_SingleComment".
            Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(context, "cache_home", 0);
            // A null instance skips the write instead of failing.
            if (sharedpreference_U != null) {
                sharedpreference_U.putString("home_data_SingleComment", Json_U.objToJsonStr(data));
            }

        }
    }
}
