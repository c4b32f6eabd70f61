/*
 * Carries the ticket-tips reply and, on update, stores its data as JSON under "alltips" in the
 * private "cache_home" preferences. GetSplashResponseVo uses the same preferences file under a
 * different key.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class GetSingleTicketResponseVo extends ResponseVo {

    private GetSingleTicketResponseData data;

    public GetSingleTicketResponseData getData() {
        return data;
    }

    public void setData(GetSingleTicketResponseData data) {
        this.data = data;
    }

    @Override
    public void update(Context context) {
        // The base update runs before the cache write. Whatever it does happens even when the code
        // check below fails.
        super.update(context);
        if(getCode() == 100000){
            if(data != null){
                Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(context,"cache_home",Context.MODE_PRIVATE);
                if(sharedpreference_U != null){
                    sharedpreference_U.putString("alltips",Json_U.objToJsonStr(data));
                }
            }
        }
    }
}
