/*
 * Response type extending ResponseVo with a single Country in data, exposed by a getter and
 * setter. It is structurally the same as CountryByCityIdResponseVo.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.ResponseVo;

/**
 * @Package: com.up.freetrip.domain.param.response
 * @ClassName: CountryByCountryIdResponseVo
 * @Description: 获取国家响应
 */
public class CountryByCountryIdResponseVo extends ResponseVo {
    private Country data;

    public Country getData() {
        return data;
    }

    public void setData(Country data) {
        this.data = data;
    }
}
