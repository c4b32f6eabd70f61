/*
 * Extends RequestVo with a GetAnInsuranceOrderPersonRequestData payload pairing an account id with
 * person ids; the setter keeps the reference as given.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetAnInsuranceOrderPersonRequestVo extends RequestVo {

    private GetAnInsuranceOrderPersonRequestData data;

    public GetAnInsuranceOrderPersonRequestData getData(){
        return data;
    }

    public void setData(GetAnInsuranceOrderPersonRequestData data){
        this.data =data;
    }

}
