/*
 * Carries a ValidationPriceRequestData payload in a private field with a getter and a void setter
 * that cannot be chained.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class ValidationPriceRequestVo extends RequestVo {
    private ValidationPriceRequestData data;

    public ValidationPriceRequestData getData() {
        return data;
    }

    public void setData(ValidationPriceRequestData data) {
        this.data = data;
    }
}
