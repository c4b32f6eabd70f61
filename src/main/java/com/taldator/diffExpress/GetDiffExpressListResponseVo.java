/*
 * Carries the list of express entries in a ResponseVo; the loader reads getData only when the
 * reply code is 100000.
 */
package com.taldator.diffExpress;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class GetDiffExpressListResponseVo extends ResponseVo {

    private List<GetDiffExpressListResponseData> data;

    public List<GetDiffExpressListResponseData> getData() {
        return data;
    }

    public GetDiffExpressListResponseVo setData(List<GetDiffExpressListResponseData> data) {
        this.data = data;
        return this;
    }
}
