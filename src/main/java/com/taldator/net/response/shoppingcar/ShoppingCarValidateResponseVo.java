/*
 * Holds the reply for a cart validation request. The response, which extends ResponseVo, carries
 * one DataBean with a list of SkuresultBean rows. Each row is identified by shoppingcart_id,
 * prod_id and skuid, and has its own isok flag and price, plus a list of VisatypeinfoBean results
 * with their own isok and price. Flags, counts and prices are all Strings, so any test on isok is
 * a text comparison and numbers must be parsed by the reader. Unlike the union-pay response beans,
 * none of these classes implement Serializable, which Java serialization requires of every object
 * it writes.
 */
package com.taldator.net.response.shoppingcar;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class ShoppingCarValidateResponseVo extends ResponseVo {

    /**
     * Null until setData runs, and skuinfo inside it can also be null, so reading results takes
     * two null checks.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Named skuinfo but holding SkuresultBean items; the getter returns the stored list
         * itself, not a copy.
         */
        private List<SkuresultBean> skuinfo;

        public List<SkuresultBean> getSkuinfo() {
            return skuinfo;
        }

        public void setSkuinfo(List<SkuresultBean> skuinfo) {
            this.skuinfo = skuinfo;
        }

        /**
         * One result row; custcount, adultcount and childcount are separate Strings that nothing
         * here relates, so any check between them needs parsing, for example "2" and "1" parsed to
         * 3.
         */
        public static class SkuresultBean {
            private String shoppingcart_id;
            private String prod_id;
            private String skuid;
            private String usedate;
            private String custcount;
            private String adultcount;
            private String childcount;
            private String chn;
            /**
             * This row-level isok sits beside the isok of each VisatypeinfoBean in visatypeinfo;
             * the bean does not combine them, so a caller wanting one verdict per row must read
             * both levels and handle a null at either.
             */
            private String isok;
            private String price;
            private List<VisatypeinfoBean> visatypeinfo;

            public String getShoppingcart_id() {
                return shoppingcart_id;
            }

            public void setShoppingcart_id(String shoppingcart_id) {
                this.shoppingcart_id = shoppingcart_id;
            }

            public String getProd_id() {
                return prod_id;
            }

            public void setProd_id(String prod_id) {
                this.prod_id = prod_id;
            }

            public String getSkuid() {
                return skuid;
            }

            public void setSkuid(String skuid) {
                this.skuid = skuid;
            }

            public String getUsedate() {
                return usedate;
            }

            public void setUsedate(String usedate) {
                this.usedate = usedate;
            }

            public String getCustcount() {
                return custcount;
            }

            public void setCustcount(String custcount) {
                this.custcount = custcount;
            }

            public String getAdultcount() {
                return adultcount;
            }

            public void setAdultcount(String adultcount) {
                this.adultcount = adultcount;
            }

            public String getChildcount() {
                return childcount;
            }

            public void setChildcount(String childcount) {
                this.childcount = childcount;
            }

            public String getChn() {
                return chn;
            }

            public void setChn(String chn) {
                this.chn = chn;
            }

            public String getIsok() {
                return isok;
            }

            public void setIsok(String isok) {
                this.isok = isok;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<VisatypeinfoBean> getVisatypeinfo() {
                return visatypeinfo;
            }

            public void setVisatypeinfo(List<VisatypeinfoBean> visatypeinfo) {
                this.visatypeinfo = visatypeinfo;
            }

            /**
             * Result for one package type within a row, identified by packagetypeid; count, isok
             * and price are all Strings and null until set.
             */
            public static class VisatypeinfoBean {
                private String packagetypeid;
                private String count;
                private String isok;
                private String price;

                public String getPackagetypeid() {
                    return packagetypeid;
                }

                public void setPackagetypeid(String packagetypeid) {
                    this.packagetypeid = packagetypeid;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public String getIsok() {
                    return isok;
                }

                public void setIsok(String isok) {
                    this.isok = isok;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
