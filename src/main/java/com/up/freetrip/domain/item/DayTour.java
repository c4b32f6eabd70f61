/*
 * Stores a day tour's item id together with the link that opens it; both are plain fields with no
 * checks.
 */
package com.up.freetrip.domain.item;

import com.up.freetrip.domain.FreeTrip;

/**
 * 一日游商品
 */
public class DayTour extends FreeTrip {

    private String link;

    private long itemId;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
