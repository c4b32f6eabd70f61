/*
 * RequestVo subclass wrapping the ReceiptApplyRequestData invoice application payload in a private
 * field with accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class ReceiptApplyRequestVo extends RequestVo {

    private ReceiptApplyRequestData data;

    public ReceiptApplyRequestData getData() {
        return data;
    }

    public void setData(ReceiptApplyRequestData data) {
        this.data = data;
    }
}
