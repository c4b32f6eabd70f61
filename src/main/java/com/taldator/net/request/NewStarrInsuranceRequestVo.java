/*
 * Starr insurance request wrapping a NewStarrInsuranceRequestData payload; both setters chain, for
 * example new NewStarrInsuranceRequestVo().setData(new
 * NewStarrInsuranceRequestData().setPlan_id(id)).
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * Starr保险
 */

public class NewStarrInsuranceRequestVo extends RequestVo {

    private NewStarrInsuranceRequestData data;

    public NewStarrInsuranceRequestData getData() {
        return data;
    }

    public NewStarrInsuranceRequestVo setData(NewStarrInsuranceRequestData data) {
        this.data = data;
        return this;
    }
}
