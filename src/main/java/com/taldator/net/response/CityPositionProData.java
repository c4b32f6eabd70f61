/*
 * Holds a city code and a boolean isok, which is false until set; its getter is named Isok()
 * rather than isIsok(), so call it directly.
 */
package com.taldator.net.response;

public class CityPositionProData {
    private boolean isok;
    private String citycode;

    public boolean Isok() {
        return isok;
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
