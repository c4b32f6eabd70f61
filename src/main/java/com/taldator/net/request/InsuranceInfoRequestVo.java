/*
 * Wraps an InsuranceInfoRequestData payload as the data of a RequestVo; getData returns whatever
 * setData last stored, or null.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 保险信息Vo
 *
 */
public class InsuranceInfoRequestVo extends RequestVo {

    private InsuranceInfoRequestData data;

    public InsuranceInfoRequestData getData() {
        return data;
    }

    public void setData(InsuranceInfoRequestData data) {
        this.data = data;
    }
}
