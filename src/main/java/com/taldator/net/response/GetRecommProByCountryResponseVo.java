/*
 * A response wrapper whose data field holds the three country recommendation lists. It adds
 * nothing to ResponseVo beyond plain access to that field.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetRecommProByCountryResponseVo extends ResponseVo {
    private GetRecommProByCountryResponseData data;

    public GetRecommProByCountryResponseData getData() {
        return data;
    }

    public void setData(GetRecommProByCountryResponseData data) {
        this.data = data;
    }
}
