/*
 * Carries a list of GoogleGeoCoderInfoData results on top of the ResponseVo fields, and is
 * Serializable so it can be written out whole.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 响应实体类，对响应的json数据的处理
 */
public class GoogleGeoCoderInfoResponseVo extends ResponseVo implements Serializable {

    /**
     * A fixed id lets serialized copies still load after compatible field changes; changing the
     * number makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 1895782405781655133L;

    private ArrayList<GoogleGeoCoderInfoData> results;

    public ArrayList<GoogleGeoCoderInfoData> getResults() {
        return results;
    }

    public void setResults(ArrayList<GoogleGeoCoderInfoData> results) {
        this.results = results;
    }

}
