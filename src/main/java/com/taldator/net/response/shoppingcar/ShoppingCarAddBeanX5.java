/*
 * Plain holder of three String values, pack_id, skuId and isLimitOffer, with getter and setter
 * pairs and no validation.
 */
package com.taldator.net.response.shoppingcar;

public class ShoppingCarAddBeanX5 {
    private String pack_id;
    private String skuId;
    /**
     * isLimitOffer is text rather than a boolean, so any test on it is a string comparison, and
     * null means it was never set.
     */
    private String isLimitOffer;

    public String getPack_id() {
        return pack_id;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getIsLimitOffer() {
        return isLimitOffer;
    }

    public void setIsLimitOffer(String isLimitOffer) {
        this.isLimitOffer = isLimitOffer;
    }
}
