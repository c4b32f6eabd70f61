/*
 * Response type extending ResponseVo whose data field holds one Country behind a getter and
 * setter. Its shape matches CountryByCountryIdResponseVo field for field.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.ResponseVo;

/**
 * @Package: com.up.freetrip.domain.param.response
 * @ClassName: CountryByCityIdResponseVo
 * @Description: 获取某城市所在的国家响应
 */
public class CountryByCityIdResponseVo extends ResponseVo {
    private Country data;

    public Country getData() {
        return data;
    }

    public void setData(Country data) {
        this.data = data;
    }
}
