/*
 * Extends ResponseVo with an AdvertOperationResponseData payload, and on update caches that
 * payload as a JSON string under "home_data_advertOperation" in the "cache_home" preferences.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class AdvertOperationResponseVo extends ResponseVo {
    private AdvertOperationResponseData data;

    public AdvertOperationResponseData getData() {
        return data;
    }

    public void setData(AdvertOperationResponseData data) {
        this.data = data;
    }

    @Override
    public void update(Context context) {
        // The parent update runs first, so its work on context happens before the cache write.
        super.update(context);
        // Caches only when getCode() equals 100000 and data is non-null; otherwise the previously
        // stored string stays unchanged.
        if (getCode() == 100000 && data != null) {
            // 缓存首页广告数据
            Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(context, "cache_home", Context.MODE_PRIVATE);

            // A null instance skips the cache write instead of throwing.
            if (sharedpreference_U != null) {
                sharedpreference_U.putString("home_data_advertOperation", Json_U.objToJsonStr(data));
            }
        }
    }
}
