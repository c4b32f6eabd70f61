/*
 * Wraps a ShoppingCarAddRequestData as the RequestVo payload for adding to the cart; data is null
 * until setData runs.
 */
package com.taldator.net.request.shoppingcar;

import com.taldator.net.parent.request.RequestVo;

/**
 * 加入购物车的Vo 类
 */
public class ShoppingCarAddRequestVo extends RequestVo {

    private ShoppingCarAddRequestData data;

    public ShoppingCarAddRequestData getData() {
        return data;
    }

    public void setData(ShoppingCarAddRequestData data) {
        this.data = data;
    }
}
