/*
 * Holds countrycode, pageindex and pagesize as three strings, each null until set.
 */
package com.taldator.net.request;

public class NoticeRequestData {
    private String countrycode;
    /**
     * Both paging values are text. Nothing here parses them, checks that they are positive or
     * supplies a default first page or size.
     */
    private String pageindex;
    private String pagesize;

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getPageindex() {
        return pageindex;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }
}
