/*
 * Adds a single ValidationPriceResponseData payload to the fields ResponseVo provides; the payload
 * stays null until setData is called.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;

public class ValidationPriceResponseVo extends ResponseVo {

    private ValidationPriceResponseData data;

    public ValidationPriceResponseData getData() {
        return data;
    }

    public void setData(ValidationPriceResponseData data) {
        this.data = data;
    }

}
