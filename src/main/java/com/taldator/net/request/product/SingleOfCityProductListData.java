/*
 * Carries one cityId string, which stays null until setCityId is called.
 */
package com.taldator.net.request.product;

public class SingleOfCityProductListData {
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
