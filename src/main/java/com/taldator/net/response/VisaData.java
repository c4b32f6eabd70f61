/*
 * Describes one visa entry through five string properties, two of them image urls. Each property
 * has a plain getter and setter that store values unchanged.
 */
package com.taldator.net.response;

public class VisaData {

    /**
     * The underscored fields give matching accessor names such as getCountry_code and
     * getBanner_img_url, so callers must use those exact names.
     */
    private String country_code;
    private String code;
    private String visaimg;
    private String country;
    private String banner_img_url;

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVisaimg() {
        return visaimg;
    }

    public void setVisaimg(String visaimg) {
        this.visaimg = visaimg;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBanner_img_url() {
        return banner_img_url;
    }

    public void setBanner_img_url(String banner_img_url) {
        this.banner_img_url = banner_img_url;
    }

}
