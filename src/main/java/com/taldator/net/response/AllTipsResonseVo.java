/*
 * Extends ResponseVo with an AllTipsResponseData payload; after the parent update, it writes that
 * payload as a JSON string under "alltips" in the "cache_home" preferences.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

/**
 * 首页tips接口返回
 */

public class AllTipsResonseVo extends ResponseVo {
    private AllTipsResponseData data;

    public AllTipsResponseData getData() {
        return data;
    }

    public void setData(AllTipsResponseData data) {
        this.data = data;
    }

    @Override
    public void update(Context context) {
        super.update(context);
        // Writes only when getCode() is 100000 and data is non-null, and a null preferences
        // instance also skips the write, so the stored "alltips" string stays as it was.
        if(getCode() == 100000 && data != null) {
            Sharedpreference_U sharedpreference_u = Sharedpreference_U.getInstance(context, "cache_home", Context.MODE_PRIVATE);
            if(sharedpreference_u != null) {
                sharedpreference_u.putString("alltips", Json_U.objToJsonStr(data));
            }
        }
    }
}
