/*
 * Starr insurance request payload holding one plan id string; its setter returns this, so it can
 * be built inline and passed straight to setData.
 */
package com.taldator.net.request;

import java.io.Serializable;

/**
 * Starr保险请求数据
 */

public class NewStarrInsuranceRequestData implements Serializable {

    private String plan_id;

    public String getPlan_id() {
        return plan_id;
    }

    public NewStarrInsuranceRequestData setPlan_id(String plan_id) {
        this.plan_id = plan_id;
        return this;
    }


}
