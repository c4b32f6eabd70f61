/*
 * Plain data holder that pairs an activity page link with its cover image URL, read and written
 * only through the accessors below.
 */
package com.up.freetrip.domain.activity;

import com.up.freetrip.domain.FreeTrip;

/**
 * 运营活动：封面图与活动页链接
 */
public class Activity extends FreeTrip {

    private String link;

    private String coverUrl;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
