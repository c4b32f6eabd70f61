/*
 * A ResponseVo whose data holds a list of coupon entries, each a ListBean. The outer class and
 * DataBean are not Serializable while ListBean is, so single entries can be passed on as
 * Serializable but the wrapper cannot. Entries are read-only except couponID, couponName and
 * weight, and the list itself can be replaced through setList.
 */
package com.taldator.net.response.shoppingcar;

import com.taldator.net.parent.response.ResponseVo;
import java.io.Serializable;
import java.util.List;

public class ShoppingCarCouponResponseVo extends ResponseVo {

    /**
     * Null when the response carried no data, so check it before calling getData().getList().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One coupon. Its limits come as status strings paired with code lists (country, product)
         * plus a condition status and an int lowerLimit; none of these values is interpreted here.
         */
        public static class ListBean implements Serializable {

            private String conditionLimitStatus;
            private String countryCodes;
            private String countryLimitStatus;
            private String couponCode;
            private String couponID;
            private String couponName;
            private String end;
            /**
             * An int, unlike money which is a string, so it reads 0 when absent.
             */
            private int lowerLimit;
            private String money;
            private String productCodes;
            private String productLimitStatus;
            private String productTypes;
            /**
             * An int that reads 0 when absent; its setter lets callers rewrite it after the entry
             * is built.
             */
            private int weight;

            public String getConditionLimitStatus() {
                return conditionLimitStatus;
            }

            public String getCountryCodes() {
                return countryCodes;
            }

            public String getCountryLimitStatus() {
                return countryLimitStatus;
            }

            public String getCouponCode() {
                return couponCode;
            }

            public String getCouponID() {
                return couponID;
            }

            public void setCouponID(String couponID) {
                this.couponID = couponID;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getEnd() {
                return end;
            }

            public int getLowerLimit() {
                return lowerLimit;
            }

            public String getMoney() {
                return money;
            }

            public String getProductCodes() {
                return productCodes;
            }

            public String getProductLimitStatus() {
                return productLimitStatus;
            }

            public String getProductTypes() {
                return productTypes;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }
        }
    }
}
