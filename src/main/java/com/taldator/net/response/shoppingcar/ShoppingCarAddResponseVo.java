/*
 * Extends ResponseVo with a nested DataBean payload of three String values. The outer object only
 * holds the reference, so data is null until setData runs.
 */
package com.taldator.net.response.shoppingcar;

import com.taldator.net.parent.response.ResponseVo;

public class ShoppingCarAddResponseVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer ShoppingCarAddResponseVo instance.
     */
    public static class DataBean {
        private String activity_status;
        private String shopingcartid;
        /**
         * count is text, so numeric use needs parsing, and the caller must handle a null or
         * non-numeric value.
         */
        private String count;


        public String getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(String activity_status) {
            this.activity_status = activity_status;
        }

        public String getShopingcartid() {
            return shopingcartid;
        }

        public void setShopingcartid(String shopingcartid) {
            this.shopingcartid = shopingcartid;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
