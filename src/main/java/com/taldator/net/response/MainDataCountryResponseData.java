/*
 * Payload holding country_config, a list of VisaData; GetMainCountryDataResponseVo passes this
 * object to Json_U.objToJsonStr when it caches.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class MainDataCountryResponseData {

    private ArrayList<VisaData> country_config;

    public ArrayList<VisaData> getCountry_config() {
        return country_config;
    }

    public void setCountry_config(ArrayList<VisaData> country_config) {
        this.country_config = country_config;
    }
}
