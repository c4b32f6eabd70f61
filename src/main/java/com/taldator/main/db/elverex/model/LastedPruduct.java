/*
 * Holds a JSON string and a creation time, with setters that return the same instance so calls can
 * be chained; TABLE_NAME_product holds a table name.
 */
package com.taldator.main.db.elverex.model;

import com.up.freetrip.domain.FreeTrip;

public class LastedPruduct extends FreeTrip {
    public static final String TABLE_NAME_product = "_lasted_product";
    private String json;
    private long createTime;

    public String getJson() {
        return json;
    }

    public LastedPruduct setJson(String json) {
        this.json = json;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public LastedPruduct setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }
}
