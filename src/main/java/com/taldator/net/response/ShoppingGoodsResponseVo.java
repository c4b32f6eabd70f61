/*
 * Envelope for the goods call, where data is a ShoppingGoodsData holding the list of goods.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class ShoppingGoodsResponseVo extends ResponseVo {
    private ShoppingGoodsData data;

    public ShoppingGoodsData getData() {
        return data;
    }

    public void setData(ShoppingGoodsData data) {
        this.data = data;
    }
}
