/*
 * Holds one type string for a bookable product, added on top of whatever FreeTrip carries.
 */
package com.up.freetrip.domain.prod.meta;

import com.up.freetrip.domain.FreeTrip;

/**
 * 可预订的产品类型
 */
public class ProdType extends FreeTrip {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
