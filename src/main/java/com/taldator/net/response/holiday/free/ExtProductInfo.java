/*
 * Holds an extra product's title, type, single price and count as Strings behind void setters.
 */
package com.taldator.net.response.holiday.free;

import java.io.Serializable;

public class ExtProductInfo implements Serializable {

    /**
     * Fields carry an m prefix, but the accessors drop it; for example, getExtProductTitle reads
     * mExtProductTitle.
     */
    private String mExtProductTitle;
    private String mExtProductType;
    /**
     * Single price and count are separate fields; no total is computed here.
     */
    private String mExtSinglePrice;
    private String mExtProductCount;

    /**
     * Declared explicitly as the only constructor; it leaves every field null.
     */
    public ExtProductInfo() {
    }

    public String getExtProductTitle() {
        return mExtProductTitle;
    }

    public void setExtProductTitle(String mExtProductTitle) {
        this.mExtProductTitle = mExtProductTitle;
    }

    public String getExtProductType() {
        return mExtProductType;
    }

    public void setExtProductType(String mExtProductType) {
        this.mExtProductType = mExtProductType;
    }

    public String getExtSinglePrice() {
        return mExtSinglePrice;
    }

    public void setExtSinglePrice(String mExtSinglePrice) {
        this.mExtSinglePrice = mExtSinglePrice;
    }

    public String getExtProductCount() {
        return mExtProductCount;
    }

    public void setExtProductCount(String mExtProductCount) {
        this.mExtProductCount = mExtProductCount;
    }
}
