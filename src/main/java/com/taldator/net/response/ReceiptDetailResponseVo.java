/*
 * Response wrapper extending ResponseVo with a data field of type ReceiptDetailsResponseData,
 * whose list carries ReceiptDetails entries.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class ReceiptDetailResponseVo extends ResponseVo {

    private ReceiptDetailsResponseData data;

    public ReceiptDetailsResponseData getData() {
        return data;
    }

    public void setData(ReceiptDetailsResponseData data) {
        this.data = data;
    }
}
