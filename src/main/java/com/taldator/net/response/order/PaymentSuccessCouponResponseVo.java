/*
 * ResponseVo subclass that carries a PaymentSuccessCouponResponseData payload.
 */
package com.taldator.net.response.order;

import com.taldator.net.parent.response.ResponseVo;

public class PaymentSuccessCouponResponseVo extends ResponseVo{
    /**
     * The field has package access rather than private access, so classes in this package can read
     * it without calling the getter.
     */
    PaymentSuccessCouponResponseData data;

    public PaymentSuccessCouponResponseData getData() {
        return data;
    }

    public void setData(PaymentSuccessCouponResponseData data) {
        this.data = data;
    }

}
