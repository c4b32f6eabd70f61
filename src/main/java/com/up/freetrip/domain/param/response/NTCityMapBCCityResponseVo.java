/*
 * Response type extending ResponseVo whose data is a list of NTBCCity entries from the taldator
 * third-party package, accessed through a getter and setter.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.thirdparty.taldator.other.NTBCCity;

import java.util.List;

/**
 * @Description NT的城市对应bc的城市的响应
 */
public class NTCityMapBCCityResponseVo extends ResponseVo{
    private List<NTBCCity> data;

    public List<NTBCCity> getData() {
        return data;
    }

    public void setData(List<NTBCCity> data) {
        this.data = data;
    }
}
