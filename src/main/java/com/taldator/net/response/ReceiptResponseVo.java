/*
 * Top of the receipt response chain: ResponseVo plus data, whose list holds order groups, each
 * listing ReceiptDataInfo records.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class ReceiptResponseVo extends ResponseVo {

    private ReceiptResponseDatas data;

    public ReceiptResponseDatas getData() {
        return data;
    }

    public void setData(ReceiptResponseDatas data) {
        this.data = data;
    }
}
