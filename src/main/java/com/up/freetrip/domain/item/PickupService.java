/*
 * Extends Item with pickup details: whether the trip is one-way or round-trip, a minimum and
 * maximum passenger count, and a station Spot. Equality and hashing depend on itemId only.
 */
package com.up.freetrip.domain.item;

import com.up.freetrip.domain.poi.Spot;

public class PickupService extends Item {
    public static final int TRANS_ONE_WAY = 0;//单向
    public static final int TRANS_ROUND_WAY = 1;//往返
    /**
     * Starts as TRANS_ONE_WAY, but getHasReturn maps null to -1, not to TRANS_ONE_WAY.
     */
    private Integer hasReturn = TRANS_ONE_WAY;

    public static final int CATEGORY_SPECIAL_CAR = 1000;//专车接送
    public static final int CATEGORY_CAR_POOL = 1001;//拼车
    /**
     * Both passenger limits read as -1 until set; nothing checks that min is at most max.
     */
    private Integer minPeoplesCount;
    private Integer maxPeoplesCount;

    private Spot station;

    public int getHasReturn() {
        return hasReturn == null ? -1 : hasReturn;
    }

    public void setHasReturn(int hasReturn) {
        this.hasReturn = hasReturn;
    }

    public int getMinPeoplesCount() {
        return minPeoplesCount == null ? -1 : minPeoplesCount;
    }

    public void setMinPeoplesCount(int minPeoplesCount) {
        this.minPeoplesCount = minPeoplesCount;
    }

    public int getMaxPeoplesCount() {
        return maxPeoplesCount == null ? -1 : maxPeoplesCount;
    }

    public void setMaxPeoplesCount(int maxPeoplesCount) {
        this.maxPeoplesCount = maxPeoplesCount;
    }

    public Spot getStation() {
        return station;
    }

    public void setStation(Spot station) {
        this.station = station;
    }

    /**
     * Equal to itself, or to any PickupService with the same itemId; null and other types give
     * false.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            if (this == o) {
                ret = true;
            } else {
                if (o instanceof PickupService) {
                    PickupService item = (PickupService) o;
                    if (item.getItemId() == this.getItemId()) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Uses the low 32 bits of itemId, so ids 1 and 2^32 + 1 share a hash but are still not equal.
     */
    @Override
    public int hashCode() {
        return (int)this.getItemId();
    }
}
