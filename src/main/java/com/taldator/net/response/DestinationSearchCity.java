/*
 * Read-only search hit for a city: belongTo, city id, Chinese and English names, and signType, all
 * strings never assigned inside this class.
 */
package com.taldator.net.response;

public class DestinationSearchCity {

    private String belongTo;
    private String cityId;
    private String cityNameCn;
    private String cityNameEn;
    private String signType;

    public String getBelongTo() {
        return belongTo;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityNameCn() {
        return cityNameCn;
    }

    public String getCityNameEn() {
        return cityNameEn;
    }

    public String getSignType() {
        return signType;
    }
}
