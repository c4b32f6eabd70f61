/*
 * Wraps one UpdateShoppingCarRelatinshipRequestData as data in a RequestVo subclass; getData
 * returns null until setData is called.
 */
package com.taldator.net.request.shoppingcar;

import com.taldator.net.parent.request.RequestVo;

public class UpdateShoppingCarRelatinshipRequestVo extends RequestVo {
    private UpdateShoppingCarRelatinshipRequestData data;

    public UpdateShoppingCarRelatinshipRequestData getData() {
        return data;
    }

    public void setData(UpdateShoppingCarRelatinshipRequestData data) {
        this.data = data;
    }

}
