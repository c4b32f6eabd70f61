/*
 * Holds one resource: an account name, a title, an int type and three URL strings. type is a plain
 * int with no checks, so any value can be stored, and it reads 0 when never set, which is not the
 * image value.
 */
package com.up.freetrip.domain.res;

import com.up.freetrip.domain.FreeTrip;

/**
 * 图片等资源。type为1001时是图片；url、hdUrl、xhdUrl为不同清晰度的地址
 */
public class Resource extends FreeTrip {

    private String accountName;

    private String title;

    private int type;

    /**
     * The three URL fields are independent: setting one leaves the others untouched, and any of
     * them may stay null.
     */
    private String hdUrl;

    private String url;

    private String xhdUrl;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getXhdUrl() {
        return xhdUrl;
    }

    public void setXhdUrl(String xhdUrl) {
        this.xhdUrl = xhdUrl;
    }
}
