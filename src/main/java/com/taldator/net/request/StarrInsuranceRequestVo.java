/*
 * Wraps a StarrInsuranceRequestData payload with no fields; setData returns this, so calls can
 * chain.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class StarrInsuranceRequestVo extends RequestVo {

    private StarrInsuranceRequestData data;

    public StarrInsuranceRequestData getData() {
        return data;
    }

    public StarrInsuranceRequestVo setData(StarrInsuranceRequestData data) {
        this.data = data;
        return this;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing object, created as vo.new
     * StarrInsuranceRequestData().
     */
    public class StarrInsuranceRequestData implements Serializable{

    }
}
