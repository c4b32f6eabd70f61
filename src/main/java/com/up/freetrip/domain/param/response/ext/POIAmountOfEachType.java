/*
 * One count per POI type: category holds a Category type code and amount holds the number of POIs
 * of that type. A list of these gives a full breakdown.
 */
package com.up.freetrip.domain.param.response.ext;

import com.up.freetrip.domain.FreeTrip;

/**
 * 各类兴趣点的数量，category为兴趣点类型（Category.TYPE_*）
 */
public class POIAmountOfEachType extends FreeTrip {

    private int category;

    private int amount;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
