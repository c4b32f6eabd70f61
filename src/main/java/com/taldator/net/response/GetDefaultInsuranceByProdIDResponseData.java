/*
 * Holds one insurance_id string as the payload of GetDefaultInsuranceByProdIDResponseVo, with the
 * id kept as text rather than a number.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * 获取默认保险接口返回Data
 *
 */
public class GetDefaultInsuranceByProdIDResponseData implements Serializable{

    private String insurance_id;

    public String getInsurance_id() {
        return insurance_id;
    }

    public void setInsurance_id(String insurance_id) {
        this.insurance_id = insurance_id;
    }
}
