/*
 * Wraps a HotCountryData payload. When update runs with a page name, it caches that payload in one
 * of three private preference stores chosen by the page. A write happens only when the code is
 * 100000 and both data and its country config are present. The md5sum and the string from
 * Json_U.objToJsonStr(data) then go under two fixed keys in the chosen store.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

public class GetHotCountryResponseVo extends ResponseVo {

    public static final String HOT_COUNTRY_HOME_HOT = "home_country";

    private HotCountryData data;

    /**
     * Matching this name selects the cache_home store, which is the same store
     * GetMainDataResponseVo writes home_data into.
     */
    public static final String PAGE_TYPE = "HomeFragment";

    public HotCountryData getData() {
        return data;
    }

    public void setData(HotCountryData data) {
        this.data = data;
    }

    @Override
    public void update(Context context, String responseType) {
        if (this.getCode() == 100000 && data != null && data.getCountry_config() != null) {
            Sharedpreference_U sharedpreference = null;
            // A name that matches none of the three branches leaves sharedpreference null, so
            // nothing is written.
            if (responseType.equals("CountryListNewActivity")) {
                sharedpreference = Sharedpreference_U.getInstance(context, "countrylist", Context.MODE_PRIVATE);
            }else if (responseType.equals("NewMainActivity")) {
                sharedpreference = Sharedpreference_U.getInstance(context, "hotcountry", Context.MODE_PRIVATE);
            }else if (responseType.equals(PAGE_TYPE)){
                sharedpreference = Sharedpreference_U.getInstance(context, "cache_home", Context.MODE_PRIVATE);
            }
            if (sharedpreference != null) {
                // Both keys always go to the same store, so the stored md5 and config stay paired
                // for that page.
                sharedpreference.putString("country_md5_value", data.getMd5sum());
                sharedpreference.putString("Country_config", Json_U.objToJsonStr(data));
            }
        }
    }
}
