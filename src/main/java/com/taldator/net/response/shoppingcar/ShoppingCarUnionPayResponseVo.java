/*
 * Holds the reply data for the cart's union-pay action as a tree of beans. The response extends
 * ResponseVo and carries one DataBean with order totals and a list of OrderInfoBean entries. Each
 * entry holds SkuinfoBeanX rows, a ShoppingCarUnionPayVisaBean and a ShoppingCarUnioPayRecommend.
 * No method does more than store or return a reference, so the tree is filled top-down by setters
 * and every reference field stays null until set. Apart from the public isShowAddress flag, fields
 * are private with paired accessors, and every class declared here implements Serializable.
 */
package com.taldator.net.response.shoppingcar;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车点击银联 返回数据
 */


public class ShoppingCarUnionPayResponseVo extends ResponseVo implements Serializable {

    /**
     * The whole payload hangs off this one reference, and it is null until setData runs, so
     * callers must check it before reading totals or order entries.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    /**
     * Order-level summary: order_money, order_favormoney and ordercount are kept as Strings
     * exactly as stored, so any arithmetic on them needs parsing first, and a null or non-numeric
     * value is the caller's to handle.
     */
    public static class DataBean implements Serializable {

        private String order_money;
        private String order_favormoney;
        private String ordercount;
        /**
         * Kept apart from the tradeorderid of each OrderInfoBean; the two are independent fields
         * and nothing here links or checks them against each other.
         */
        private String union_order_id;
        /**
         * Null until set and possibly empty; each element is one OrderInfoBean entry.
         */
        private List<OrderInfoBean> order_info;

        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public String getOrder_favormoney() {
            return order_favormoney;
        }

        public void setOrder_favormoney(String order_favormoney) {
            this.order_favormoney = order_favormoney;
        }

        public String getOrdercount() {
            return ordercount;
        }

        public void setOrdercount(String ordercount) {
            this.ordercount = ordercount;
        }

        public String getUnion_order_id() {
            return union_order_id;
        }

        public void setUnion_order_id(String union_order_id) {
            this.union_order_id = union_order_id;
        }

        public List<OrderInfoBean> getOrder_info() {
            return order_info;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later changes the caller makes to
         * that list show up here, and getOrder_info hands back that same list.
         */
        public void setOrder_info(List<OrderInfoBean> order_info) {
            this.order_info = order_info;
        }

        /**
         * One order entry: product id, name, image, type, class and partition strings, a creation
         * time, and adult and child counts, plus three nested parts, each null until its setter is
         * called.
         */
        public static class OrderInfoBean implements Serializable {

            private String prod_name;
            private String prod_id;
            private String prod_image;
            private String prod_type;
            private String prod_classid;
            private String prod_partitionid;
            /**
             * Raw String with no format check; any date parsing happens in whatever reads it.
             */
            private String createtime;
            /**
             * Adult and child counts are Strings, so sum or compare them only after parsing: as
             * text "10" sorts before "9", and "2" + "1" concatenates to "21".
             */
            private String adultcount;
            private String childcount;
            private String tradeorderid;
            /**
             * Its type is declared outside these classes; whether this object survives Java
             * serialization depends on that type, because serialization needs every non-null,
             * non-transient field value to be Serializable.
             */
            private ShoppingCarUnioPayRecommend recommendations;
            /**
             * Holds SkuinfoBeanX rows; null until setSkuinfo runs, and the setter keeps the given
             * list by reference.
             */
            private List<SkuinfoBeanX> skuinfo;
            /**
             * Typed as the top-level ShoppingCarUnionPayVisaBean, so its data is read through that
             * class's packagetypename, usedate and visainfo accessors.
             */
            private ShoppingCarUnionPayVisaBean visaTypeInfo;

            /**
             * Public field outside the getter and setter pattern, starting false; code sets and
             * reads it directly, and since it is not transient it is written out by Java
             * serialization along with the private fields.
             */
            public boolean isShowAddress;


            public String getTradeorderid() {
                return tradeorderid;
            }

            public void setTradeorderid(String tradeorderid) {
                this.tradeorderid = tradeorderid;
            }

            public String getProd_id() {
                return prod_id;
            }

            public void setProd_id(String prod_id) {
                this.prod_id = prod_id;
            }

            public String getProd_name() {
                return prod_name;
            }

            public void setProd_name(String prod_name) {
                this.prod_name = prod_name;
            }

            public String getProd_image() {
                return prod_image;
            }

            public void setProd_image(String prod_image) {
                this.prod_image = prod_image;
            }

            public String getProd_type() {
                return prod_type;
            }

            public void setProd_type(String prod_type) {
                this.prod_type = prod_type;
            }

            public String getProd_classid() {
                return prod_classid;
            }

            public void setProd_classid(String prod_classid) {
                this.prod_classid = prod_classid;
            }

            public String getProd_partitionid() {
                return prod_partitionid;
            }

            public void setProd_partitionid(String prod_partitionid) {
                this.prod_partitionid = prod_partitionid;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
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

            public ShoppingCarUnioPayRecommend getRecommendations() {
                return recommendations;
            }

            public void setRecommendations(ShoppingCarUnioPayRecommend recommendations) {
                this.recommendations = recommendations;
            }

            public List<SkuinfoBeanX> getSkuinfo() {
                return skuinfo;
            }

            public void setSkuinfo(List<SkuinfoBeanX> skuinfo) {
                this.skuinfo = skuinfo;
            }

            public ShoppingCarUnionPayVisaBean getVisaTypeInfo() {
                return visaTypeInfo;
            }

            public void setVisaTypeInfo(ShoppingCarUnionPayVisaBean visaTypeInfo) {
                this.visaTypeInfo = visaTypeInfo;
            }


            /**
             * Package and package-type record with twelve String fields, each null until its
             * setter is called; limit, count, islimitnum and the price fields are text too, so any
             * numeric use needs parsing first.
             */
            public static class VisatypeinfoBean implements Serializable {

                private String packageid;
                private String packagename;
                private String usedate;
                private String limitprice;
                private String packagetypeid;
                private String packagetypetype;
                private String packagetypename;
                private String packagetypeprice;
                /**
                 * A second price beside packagetypeprice; the bean keeps both and derives neither
                 * from the other, so the caller decides which one to show or sum.
                 */
                private String packagetypeprice_app;
                private String islimitnum;
                private String limit;
                private String count;

                public String getPackageid() {
                    return packageid;
                }

                public void setPackageid(String packageid) {
                    this.packageid = packageid;
                }

                public String getPackagename() {
                    return packagename;
                }

                public void setPackagename(String packagename) {
                    this.packagename = packagename;
                }

                public String getUsedate() {
                    return usedate;
                }

                public void setUsedate(String usedate) {
                    this.usedate = usedate;
                }

                public String getLimitprice() {
                    return limitprice;
                }

                public void setLimitprice(String limitprice) {
                    this.limitprice = limitprice;
                }

                public String getPackagetypeid() {
                    return packagetypeid;
                }

                public void setPackagetypeid(String packagetypeid) {
                    this.packagetypeid = packagetypeid;
                }

                public String getPackagetypetype() {
                    return packagetypetype;
                }

                public void setPackagetypetype(String packagetypetype) {
                    this.packagetypetype = packagetypetype;
                }

                public String getPackagetypename() {
                    return packagetypename;
                }

                public void setPackagetypename(String packagetypename) {
                    this.packagetypename = packagetypename;
                }

                public String getPackagetypeprice() {
                    return packagetypeprice;
                }

                public void setPackagetypeprice(String packagetypeprice) {
                    this.packagetypeprice = packagetypeprice;
                }

                public String getPackagetypeprice_app() {
                    return packagetypeprice_app;
                }

                public void setPackagetypeprice_app(String packagetypeprice_app) {
                    this.packagetypeprice_app = packagetypeprice_app;
                }

                public String getIslimitnum() {
                    return islimitnum;
                }

                public void setIslimitnum(String islimitnum) {
                    this.islimitnum = islimitnum;
                }

                public String getLimit() {
                    return limit;
                }

                public void setLimit(String limit) {
                    this.limit = limit;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }
            }

            /**
             * One SKU row of an order entry: twelve String fields covering ids and name, dates,
             * day count, price, customer count, two addresses and the express and takeup settings.
             */
            public static class SkuinfoBeanX implements Serializable {

                private String skuid;
                private String skuname;
                /**
                 * usedate, returndate and useday are stored independently; nothing here derives
                 * one from the others or checks that they agree.
                 */
                private String usedate;
                private String returndate;
                private String useday;
                /**
                 * Per-row price as a String; changing it does not recalculate order_money in
                 * DataBean, because no setter here touches any other field.
                 */
                private String price;
                private String custcount;
                /**
                 * The address and type strings are independent values: setting takeup_type or
                 * expressType does not clear or fill the matching address field.
                 */
                private String takeup_address;
                private String sendback_address;
                private String expressType;
                private String expressAddress;
                private String takeup_type;

                public String getTakeup_type() {
                    return takeup_type;
                }

                public void setTakeup_type(String takeup_type) {
                    this.takeup_type = takeup_type;
                }

                public String getExpressType() {
                    return expressType;
                }

                public void setExpressType(String expressType) {
                    this.expressType = expressType;
                }

                public String getExpressAddress() {
                    return expressAddress;
                }

                public void setExpressAddress(String expressAddress) {
                    this.expressAddress = expressAddress;
                }

                public String getSkuid() {
                    return skuid;
                }

                public void setSkuid(String skuid) {
                    this.skuid = skuid;
                }

                public String getSkuname() {
                    return skuname;
                }

                public void setSkuname(String skuname) {
                    this.skuname = skuname;
                }

                public String getUsedate() {
                    return usedate;
                }

                public void setUsedate(String usedate) {
                    this.usedate = usedate;
                }

                public String getUseday() {
                    return useday;
                }

                public void setUseday(String useday) {
                    this.useday = useday;
                }

                public String getReturndate() {
                    return returndate;
                }

                public void setReturndate(String returndate) {
                    this.returndate = returndate;
                }

                public String getTakeup_address() {
                    return takeup_address;
                }

                public void setTakeup_address(String takeup_address) {
                    this.takeup_address = takeup_address;
                }

                public String getSendback_address() {
                    return sendback_address;
                }

                public void setSendback_address(String sendback_address) {
                    this.sendback_address = sendback_address;
                }

                public String getCustcount() {
                    return custcount;
                }

                public void setCustcount(String custcount) {
                    this.custcount = custcount;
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
