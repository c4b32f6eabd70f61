/*
 * A response wrapper for the detail of a single commodity.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetSingleCommodityDetailResponseVo extends ResponseVo {
    /**
     * The field has no access modifier, so classes in this package can read and write it directly
     * as well as through the accessors.
     */
    SingleCommodityDetailResponseData data;

    public SingleCommodityDetailResponseData getData() {
        return data;
    }

    public void setData(SingleCommodityDetailResponseData data) {
        this.data = data;
    }

}
