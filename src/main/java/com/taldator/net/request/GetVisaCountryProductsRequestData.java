/*
 * Payload grouping a country code, countrypy, a platform string and two int values, visatype and
 * provinceid, sent as the data of GetVisaCountryProductsRequestVo.
 */
package com.taldator.net.request;

public class GetVisaCountryProductsRequestData {
    private String countrycode;
    /**
     * 签证类型
     */
    private int visatype;

    /**
     * As ints, visatype and provinceid read 0 when never set, so an unset value cannot be told
     * apart from an explicit 0; the string fields stay null instead.
     */
    private int provinceid;

    private String countrypy;

    private String platform;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public int getVisatype() {
        return visatype;
    }

    public void setVisatype(int visatype) {
        this.visatype = visatype;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public String getCountrypy() {
        return countrypy;
    }

    public void setCountrypy(String countrypy) {
        this.countrypy = countrypy;
    }
}
