/*
 * Identifies one cart item by its cart entry ID and product ID, and serves as an element of a
 * coupon's prodlist.
 */
package com.taldator.net.request.shoppingcar;

/**
 * 选中优惠券对应需要联动的商品ID
 */
public class ShoppingCarRelationGoods {
    private String shopingcartid;
    private String prod_id;

    public String getShopingcartid() {
        return shopingcartid;
    }

    public void setShopingcartid(String shopingcartid) {
        this.shopingcartid = shopingcartid;
    }

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }
}
