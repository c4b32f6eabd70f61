/*
 * Wraps one GetDefaultInsuranceByProdIDResponseData payload; callers reach the id through
 * getData().getInsurance_id(), which throws if data was never set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 获取默认保险接口ResponseVo类
 *
 */
public class GetDefaultInsuranceByProdIDResponseVo extends ResponseVo {

    private GetDefaultInsuranceByProdIDResponseData data;

    public GetDefaultInsuranceByProdIDResponseData getData() {
        return data;
    }

    public void setData(GetDefaultInsuranceByProdIDResponseData data) {
        this.data = data;
    }

}
