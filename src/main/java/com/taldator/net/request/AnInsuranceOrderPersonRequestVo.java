/*
 * Extends RequestVo with one AnInsuranceOrderPersonRequestData payload, read and replaced through
 * a plain getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class AnInsuranceOrderPersonRequestVo extends RequestVo {

    private AnInsuranceOrderPersonRequestData data;

    public AnInsuranceOrderPersonRequestData getData(){
        return data;
    }

    public void setData(AnInsuranceOrderPersonRequestData data){
        this.data =data;
    }
}
