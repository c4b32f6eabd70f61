/*
 * Payload of seven strings, platform, is_hot, source, md5sum, requestTag, country_count and
 * versonCode, sent as the data of HotCountryRequestVo.
 */
package com.taldator.net.request;

public class HotCountryRequestData {
    private String platform;
    /**
     * is_hot and country_count are held as strings, so a flag or count must be turned into text
     * first, e.g. a count of 20 is passed as "20".
     */
    private String is_hot;
    /**
     * Every field starts null and each setter stores its argument unchecked, so empty or null
     * values pass through as given.
     */
    private String source;
    private String md5sum;
    private String requestTag;
    private String country_count;
    private String versonCode;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMd5sum() {
        return md5sum;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public String getCountry_count() {
        return country_count;
    }

    public void setCountry_count(String country_count) {
        this.country_count = country_count;
    }

    public String getVersonCode() {
        return versonCode;
    }

    public void setVersonCode(String versonCode) {
        this.versonCode = versonCode;
    }
}
