/*
 * RequestVo subclass wrapping a NewZealandVisaRequestData payload. The field is package-private,
 * so same-package code can skip the accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class NewZealandVisaRequestVo extends RequestVo {

    NewZealandVisaRequestData data;

    public NewZealandVisaRequestData getData() {
        return data;
    }

    public void setData(NewZealandVisaRequestData data) {
        this.data = data;
    }

}
