/*
 * Holds a package type name, a use date and a list of VisainfoBean rows, the object that
 * OrderInfoBean.visaTypeInfo refers to in the union-pay response. Both levels implement
 * Serializable, so they can pass through Java serialization with that response.
 */
package com.taldator.net.response.shoppingcar;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarUnionPayVisaBean implements Serializable{

    private String packagetypename;
    private String usedate;

    private List<VisainfoBean> visainfo;

    public String getPackagetypename() {
        return packagetypename;
    }

    public void setPackagetypename(String packagetypename) {
        this.packagetypename = packagetypename;
    }

    public String getUsedate() {
        return usedate;
    }

    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }

    public List<VisainfoBean> getVisainfo() {
        return visainfo;
    }

    public void setVisainfo(List<VisainfoBean> visainfo) {
        this.visainfo = visainfo;
    }

    /**
     * One row: typename, count and two prices, all Strings and null until set. price and priceAPP
     * sit side by side with neither derived from the other, and count must be parsed before any
     * arithmetic.
     */
    public static class VisainfoBean implements Serializable{
        private String typename;
        private String price;
        private String count;
        private String priceAPP;

        public String getPriceAPP() {
            return priceAPP;
        }

        public void setPriceAPP(String priceAPP) {
            this.priceAPP = priceAPP;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
