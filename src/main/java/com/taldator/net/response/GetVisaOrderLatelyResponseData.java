/*
 * Carries two string values, countrycode and usedata, on top of the shared ResponseVo fields; each
 * getter returns what its setter last stored, and both start as null.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetVisaOrderLatelyResponseData extends ResponseVo {

    private String countrycode;
    private String usedata;

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getUsedata() {
        return usedata;
    }

    public void setUsedata(String usedata) {
        this.usedata = usedata;
    }
}
