/*
 * Request for a coupon detail that, unlike CouponDetailGetRequestVo with its cId and spotId,
 * identifies the coupon by shopping_id, account_id and order_sid in its nested Data.
 */
package com.taldator.shopping.req;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class YinLianCouponDetailGetRequestVo extends RequestVo
{

    /**
     * data is public as well as settable through the chainable setData, so callers can assign it
     * either way.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public YinLianCouponDetailGetRequestVo setData(Data data) {
        this.data = data;
        return this;
    }

    /**
     * Each setter returns this, so all three ids can be set in one chained expression; any id left
     * unset stays null.
     */
    public static class Data implements Serializable
    {
        private String shopping_id;
        private String account_id;
        private String order_sid;

        public String getShopping_id() {
            return shopping_id;
        }

        public Data setShopping_id(String shopping_id) {
            this.shopping_id = shopping_id;
            return this;
        }

        public String getAccount_id() {
            return account_id;
        }

        public Data setAccount_id(String account_id) {
            this.account_id = account_id;
            return this;
        }

        public String getOrder_sid() {
            return order_sid;
        }

        public Data setOrder_sid(String order_sid) {
            this.order_sid = order_sid;
            return this;
        }
    }

}
