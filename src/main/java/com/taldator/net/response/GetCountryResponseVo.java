/*
 * Wraps the country-list response; update caches it to a file, saves its md5 under the key
 * countrylist, then delegates to ResponseVo.update in every case.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.File_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

/**
 * 覆写ResponseVo类
 *
 */
public class GetCountryResponseVo extends ResponseVo {

    private CountryData data;


    public CountryData getData() {
        return data;
    }

    public void setData(CountryData data) {
        this.data = data;
    }


    /**
     * 请求成功时缓存国家列表并保存其md5
     */
    @Override
    public void update(Context context) {

        // Caching happens only when the code is 100000 and both data and its country config are
        // present, so other responses go straight to the super call.
        if(getCode() == 100000 && data != null && data.getCountry_config() != null){
            // Serialises this whole response, not just data; the local name shadows the field,
            // which is why the md5 below is read through this.data.
            String data = Json_U.objToJsonStr(this);
            String filePath = context.getFilesDir().getAbsolutePath().concat("/countrylist.dat");
            File_U.writeFile(filePath, data);

            Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(context, "country_md5_value", Context.MODE_PRIVATE);
            sharedpreference_U.putString("countrylist", this.data.getCountry_config_md5sum());
        }
        super.update(context);
    }
}
