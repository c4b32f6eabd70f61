/*
 * RequestVo subclass whose payload, ReceiptDetailsRequestData (note the plural), carries only a
 * trade id.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class ReceiptDetailRequestVo extends RequestVo {
    private ReceiptDetailsRequestData data;

    public ReceiptDetailsRequestData getData() {
        return data;
    }

    public void setData(ReceiptDetailsRequestData data) {
        this.data = data;
    }
}
