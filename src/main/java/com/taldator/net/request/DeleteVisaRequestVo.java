/*
 * Extends RequestVo with a DeleteVisaRequestData payload, reachable only through its getter and
 * setter since the field is private.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class DeleteVisaRequestVo extends RequestVo {

    private DeleteVisaRequestData data;

    public DeleteVisaRequestData getData(){
        return data;
    }

    public void setData(DeleteVisaRequestData data){
        this.data = data;
    }
}
