/*
 * Holds the hot country list of a visa channel response; the list is stored and returned by
 * reference and may be null.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

public class GetVisaDataByChannelResponseData implements Serializable {

    private List<GetVisaDataByChannelResult> hot_country;

    public List<GetVisaDataByChannelResult> getHot_country() {
        return hot_country;
    }

    public void setHot_country(List<GetVisaDataByChannelResult> hot_country) {
        this.hot_country = hot_country;
    }
}
