/*
 * Keeps the state of a POI filter: fixed tables of distance, price and point values, index fields
 * that hold positions in those tables rather than the values themselves, a star-level set, a sort
 * type and a refresh flag.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;

import java.util.Set;

public class PoiFilterRequest extends FreeTrip {
    /**
     * The getters return these arrays themselves, so writing into a returned array changes this
     * request; final fixes only the reference.
     */
    private final int[] mFilterDistance = new int[] {500, 1000, 3000, 5000, -1};
    private final int[] mFilterPrice = new int[] {0, 300, 500, 700, -1};
    private final int[] mFilterPoint = new int[] {5, 4, 3, 2, 1};
    private Set<Integer> mStarLevel;  // 星级
    /**
     * -1 is a position in no table, so code that indexes mFilterDistance or mFilterPrice with this
     * or mMaxPriceIndex must check for it first.
     */
    private int mDistanceIndex = -1;
    private int mMinPriceIndex = 0;
    private int mMaxPriceIndex = -1;
    /**
     * 4 points at the last entry of mFilterPoint, which is 1, and mMinPriceIndex 0 points at price
     * 0.
     */
    private int mPointIndex = 4;
    private int mCurrentSortType = 0;
    private boolean isRefresh = false;  // 标记是否是刷新情景

    public int getCurrentSortType() {
        return mCurrentSortType;
    }

    public void setCurrentSortType(int mCurrentSortType) {
        this.mCurrentSortType = mCurrentSortType;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public int[] getFilterDistance() {
        return mFilterDistance;
    }

    public int[] getFilterPrice() {
        return mFilterPrice;
    }

    public int[] getFilterPoint() {
        return mFilterPoint;
    }

    public Set<Integer> getStarLevel() {
        return mStarLevel;
    }

    public void setStarLevel(Set<Integer> mStarLevel) {
        this.mStarLevel = mStarLevel;
    }

    public int getDistanceIndex() {
        return mDistanceIndex;
    }

    public void setDistanceIndex(int mDistanceIndex) {
        this.mDistanceIndex = mDistanceIndex;
    }

    public int getMinPriceIndex() {
        return mMinPriceIndex;
    }

    public void setMinPriceIndex(int mMinPriceIndex) {
        this.mMinPriceIndex = mMinPriceIndex;
    }

    public int getMaxPriceIndex() {
        return mMaxPriceIndex;
    }

    public void setMaxPriceIndex(int mMaxPriceIndex) {
        this.mMaxPriceIndex = mMaxPriceIndex;
    }

    public int getPointIndex() {
        return mPointIndex;
    }

    public void setPointIndex(int mPointIndex) {
        this.mPointIndex = mPointIndex;
    }

}
