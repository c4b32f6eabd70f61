/*
 * A shipping-address response wrapper. Its data is typed as OrderContactsResponseData, so address
 * replies share that contact model.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetShippingAddressResponseVo extends ResponseVo{
    private OrderContactsResponseData data;

    public OrderContactsResponseData getData() {
        return data;
    }

    public void setData(OrderContactsResponseData data) {
        this.data = data;
    }
}
