/*
 * Holds the cart entry ID and the user ID that pick which cart item to delete; both start null and
 * accept any String.
 */
package com.taldator.net.request.shoppingcar;

public class DeleteShoppingCarRequestData {
    private String shoppingcartid;
    private String uid;

    public String getShoppingcartid() {
        return shoppingcartid;
    }

    public void setShoppingcartid(String shoppingcartid) {
        this.shoppingcartid = shoppingcartid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
