/*
 * Describes the order commit request for the cart: a RequestVo whose data is one DataBean tree
 * that the caller builds through setters. The DataBean holds contact, user and source fields,
 * overall price and discount totals, a list of combined coupons and a list of products. Each
 * product nests its visa delivery, wifi delivery, recommended insurance and extra products, its
 * own SKU list with visa type counts, and its coupons. All leaf values are Strings and all
 * collections are Lists held by reference; nothing here computes, parses or validates a value, so
 * totals and per-item amounts must be filled consistently by the building code.
 */
package com.taldator.net.request.shoppingcar;

import com.taldator.net.parent.request.RequestVo;

import java.util.List;

public class ShoppingCarCommitRequestVo extends RequestVo {

    /**
     * Root of the payload; it is null until setData is called, so a request built without it
     * carries no order data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Top level of the commit data: who orders and how to reach them, where the order came from,
     * the overall amounts and the two lists below. It is static, so it can be created without an
     * enclosing ShoppingCarCommitRequestVo and attached later with setData.
     */
    public static class DataBean {
        /**
         * ID of a stored contact, kept beside the separate name, address, mobile and email fields;
         * both may be set, and nothing here picks one over the other.
         */
        private String contactid;
        /**
         * The two utm fields are passed through unchanged; no code in this class reads or checks
         * them.
         */
        private String utm_source;
        private String utm_term;
        /**
         * Order origin marker as a free String; no set of allowed values is enforced here.
         */
        private String orderfrom;
        private String uid;                 // String 用户UID
        /**
         * Contact name, address, mobile and email are plain Strings with no format check, so an
         * empty or malformed value is stored as given.
         */
        private String contactman;          // String 联系人(拼音)
        private String contactaddr;         // String 联系人地址
        private String mobile;              // String 手机号
        private String email;               // String 邮箱
        /**
         * Held as text, so a value such as "199.00" is never parsed here and is not derived from
         * the products' prod_shouldpay values.
         */
        private String shouldpay_all;       // String 总价
        /**
         * Order-wide discount total, also text; this class does not subtract it from shouldpay_all
         * or tie it to the coupon amounts in coupon_union.
         */
        private String favormoney_all;      // String 优惠总价
        /**
         * Coupons applied across the whole order, separate from each product's couponinfo list;
         * the list may be null or empty.
         */
        private List<CouponUnionBean> coupon_union;     // Array 组合优惠券
        /**
         * One entry per product being committed; each carries its own cart entry ID, amounts and
         * nested delivery and SKU data.
         */
        private List<ProductinfoBean> productinfo;      // Array 产品数据

        public String getContactid() {
            return contactid;
        }

        public void setContactid(String contactid) {
            this.contactid = contactid;
        }

        public String getUtm_source() {
            return utm_source;
        }

        public void setUtm_source(String utm_source) {
            this.utm_source = utm_source;
        }

        public String getUtm_term() {
            return utm_term;
        }

        public void setUtm_term(String utm_term) {
            this.utm_term = utm_term;
        }

        public String getOrderfrom() {
            return orderfrom;
        }

        public void setOrderfrom(String orderfrom) {
            this.orderfrom = orderfrom;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getContactman() {
            return contactman;
        }

        public void setContactman(String contactman) {
            this.contactman = contactman;
        }

        public String getContactaddr() {
            return contactaddr;
        }

        public void setContactaddr(String contactaddr) {
            this.contactaddr = contactaddr;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getShouldpay_all() {
            return shouldpay_all;
        }

        public void setShouldpay_all(String shouldpay_all) {
            this.shouldpay_all = shouldpay_all;
        }

        public String getFavormoney_all() {
            return favormoney_all;
        }

        public void setFavormoney_all(String favormoney_all) {
            this.favormoney_all = favormoney_all;
        }

        /**
         * Returns the stored coupon list itself, so edits by the caller change what this bean
         * holds.
         */
        public List<CouponUnionBean> getCoupon_union() {
            return coupon_union;
        }

        /**
         * Stores the given list as is; passing null clears it, and later edits to the caller's
         * list show up here.
         */
        public void setCoupon_union(List<CouponUnionBean> coupon_union) {
            this.coupon_union = coupon_union;
        }

        public List<ProductinfoBean> getProductinfo() {
            return productinfo;
        }

        /**
         * Keeps the caller's product list by reference rather than copying its entries.
         */
        public void setProductinfo(List<ProductinfoBean> productinfo) {
            this.productinfo = productinfo;
        }

        /**
         * A coupon applied to the order as a whole. Its fields match CouponinfoBean, yet the two
         * are separate classes, so an object of one cannot be passed where the other is expected.
         */
        public static class CouponUnionBean {
            private String couponid;                // String 优惠券ID
            private String favormoney;              // String 优惠金额， 单位 元
            private String couponcode;              // String 优惠码

            public String getCouponid() {
                return couponid;
            }

            public void setCouponid(String couponid) {
                this.couponid = couponid;
            }

            public String getFavormoney() {
                return favormoney;
            }

            public void setFavormoney(String favormoney) {
                this.favormoney = favormoney;
            }

            public String getCouponcode() {
                return couponcode;
            }

            public void setCouponcode(String couponcode) {
                this.couponcode = couponcode;
            }
        }

        /**
         * One product line of the order. It links back to the cart through shopingcartid, states
         * head counts, amounts and use date, and nests delivery details for visa and wifi
         * products, recommended extras, its SKU list and its coupons. Any nested object or list
         * may be left null; nothing here requires one to be set for a given kind of product.
         */
        public static class ProductinfoBean {
            private String shopingcartid;       // String 购物车ID
            private String prod_id;             // String 产品ID
            /**
             * Country code and department are stored as given, with no lookup or format check.
             */
            private String countrycode;         // String 国家code
            private String branchid;            // String 部门
            /**
             * Adult and child counts as text; no total is formed from them here, and each
             * SkuinfoBeanX keeps its own custcount.
             */
            private String adultcount;          // String 成人数
            private String childcount;          // String 儿童数
            /**
             * Both amounts are kept as given; this class does no subtraction or summing between
             * them or with the SKU amounts.
             */
            private String prod_shouldpay;      // String 产品应付金额， 元
            private String prod_favormoney;     // String 产品优惠金额， 元
            /**
             * Use date as text, apart from each SKU's sku_usedate; no format or agreement between
             * the two is checked.
             */
            private String prod_usedate;        // String 使用日期
            /**
             * Delivery details for a visa product; the wifi delivery object below is separate, and
             * either or both may be null.
             */
            private ExpressVisaBean express_visa;      // Object 签证快递信息
            private ExpressWifiBean express_wifi;      // Object wifi快递信息
            private RecommendationsBean recommendations;// Object 推荐产品
            private List<SkuinfoBeanX> skuinfo;         // Array 产品sku信息
            private List<CouponinfoBean> couponinfo;    // Array 优惠券信息
            /**
             * Activity ID for this product line; any String or null is accepted.
             */
            private String activityId;


            /**
             * Returns the cart entry this product line comes from, as set; the field is spelled
             * shopingcartid here, as in ShoppingCarRelationGoods.
             */
            public String getShopingcartid() {
                return shopingcartid;
            }

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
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

            public String getCountrycode() {
                return countrycode;
            }

            public void setCountrycode(String countrycode) {
                this.countrycode = countrycode;
            }

            public String getBranchid() {
                return branchid;
            }

            public void setBranchid(String branchid) {
                this.branchid = branchid;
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

            public String getProd_shouldpay() {
                return prod_shouldpay;
            }

            public void setProd_shouldpay(String prod_shouldpay) {
                this.prod_shouldpay = prod_shouldpay;
            }

            public String getProd_favormoney() {
                return prod_favormoney;
            }

            public void setProd_favormoney(String prod_favormoney) {
                this.prod_favormoney = prod_favormoney;
            }

            public String getProd_usedate() {
                return prod_usedate;
            }

            public void setProd_usedate(String prod_usedate) {
                this.prod_usedate = prod_usedate;
            }

            public ExpressVisaBean getExpress_visa() {
                return express_visa;
            }

            /**
             * Stores the given object by reference, so a later change to it by the caller is seen
             * through this product line.
             */
            public void setExpress_visa(ExpressVisaBean express_visa) {
                this.express_visa = express_visa;
            }

            public ExpressWifiBean getExpress_wifi() {
                return express_wifi;
            }

            public void setExpress_wifi(ExpressWifiBean express_wifi) {
                this.express_wifi = express_wifi;
            }

            public RecommendationsBean getRecommendations() {
                return recommendations;
            }

            public void setRecommendations(RecommendationsBean recommendations) {
                this.recommendations = recommendations;
            }

            /**
             * Returns the product's own SkuinfoBeanX list, not the recommendation SKU list of the
             * same name inside OtherskuInfoBean.
             */
            public List<SkuinfoBeanX> getSkuinfo() {
                return skuinfo;
            }

            public void setSkuinfo(List<SkuinfoBeanX> skuinfo) {
                this.skuinfo = skuinfo;
            }

            public List<CouponinfoBean> getCouponinfo() {
                return couponinfo;
            }

            public void setCouponinfo(List<CouponinfoBean> couponinfo) {
                this.couponinfo = couponinfo;
            }

            /**
             * Delivery data for a visa product: post type, courier, fee, two tracking number
             * fields, city and template. Every value, postFee included, is a String, so a fee such
             * as "12.00" is stored as text.
             */
            public static class ExpressVisaBean {
                private String post_type;           // String 快递类型
                private String express_company;     // String 快递公司
                private String postFee;             // String 快递费用
                /**
                 * Two separate tracking number fields; this class neither links them nor copies
                 * one into the other.
                 */
                private String express_id;          // String 快递单号
                private String express_newid;       // String 快递单号
                /**
                 * City and template IDs are opaque Strings here; nothing resolves or checks them.
                 */
                private String city_id;             // String 快递所在城市
                private String template_id;         // String 模板ID

                public String getPost_type() {
                    return post_type;
                }

                public void setPost_type(String post_type) {
                    this.post_type = post_type;
                }

                public String getExpress_company() {
                    return express_company;
                }

                public void setExpress_company(String express_company) {
                    this.express_company = express_company;
                }

                public String getPostFee() {
                    return postFee;
                }

                public void setPostFee(String postFee) {
                    this.postFee = postFee;
                }

                public String getExpress_id() {
                    return express_id;
                }

                public void setExpress_id(String express_id) {
                    this.express_id = express_id;
                }

                public String getExpress_newid() {
                    return express_newid;
                }

                public void setExpress_newid(String express_newid) {
                    this.express_newid = express_newid;
                }

                public String getCity_id() {
                    return city_id;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public String getTemplate_id() {
                    return template_id;
                }

                public void setTemplate_id(String template_id) {
                    this.template_id = template_id;
                }
            }

            /**
             * Pickup and return arrangement for a wifi product: how and where the device is taken
             * up, how and where it is sent back, and the delivery type.
             */
            public static class ExpressWifiBean {
                private String takeup_type;         // String 上门类型
                private String takeup_address;      // String 提货地址
                private String sendback_type;       // String 邮寄方式
                private String sendback_address;    // String 归还地址
                /**
                 * Delivery type kept for the product line; each SkuinfoBeanX also has its own
                 * packtype, and nothing keeps the two in step.
                 */
                private String expressType;         // String 快递类型

                public String getTakeup_type() {
                    return takeup_type;
                }

                public void setTakeup_type(String takeup_type) {
                    this.takeup_type = takeup_type;
                }

                public String getTakeup_address() {
                    return takeup_address;
                }

                public void setTakeup_address(String takeup_address) {
                    this.takeup_address = takeup_address;
                }

                public String getSendback_type() {
                    return sendback_type;
                }

                public void setSendback_type(String sendback_type) {
                    this.sendback_type = sendback_type;
                }

                public String getSendback_address() {
                    return sendback_address;
                }

                public void setSendback_address(String sendback_address) {
                    this.sendback_address = sendback_address;
                }

                public String getExpressType() {
                    return expressType;
                }

                public void setExpressType(String expressType) {
                    this.expressType = expressType;
                }
            }

            /**
             * Extras offered with the product: at most one insurance item and a list of other
             * products, each with its own SKUs.
             */
            public static class RecommendationsBean {
                private InsInfoBean ins_info;               // Object 推荐保险
                private List<OtherskuInfoBean> othersku_info;       // Array 推荐其他产品

                public InsInfoBean getIns_info() {
                    return ins_info;
                }

                public void setIns_info(InsInfoBean ins_info) {
                    this.ins_info = ins_info;
                }

                public List<OtherskuInfoBean> getOthersku_info() {
                    return othersku_info;
                }

                public void setOthersku_info(List<OtherskuInfoBean> othersku_info) {
                    this.othersku_info = othersku_info;
                }

                /**
                 * Recommended insurance: its ID, name, copy count, start date and number of days,
                 * all held as text.
                 */
                public static class InsInfoBean {
                    private String ins_id;              // String 保险ID
                    private String ins_name;            // String 保险名称
                    /**
                     * Copy count and day count are Strings, so a count like "2" is not checked to
                     * be positive or even numeric here.
                     */
                    private String ins_buy_count;       // String 购买份数
                    private String ins_start_date;      // String 起始时间
                    private String ins_buy_day;         // String 保险购买天数

                    public String getIns_id() {
                        return ins_id;
                    }

                    public void setIns_id(String ins_id) {
                        this.ins_id = ins_id;
                    }

                    public String getIns_name() {
                        return ins_name;
                    }

                    public void setIns_name(String ins_name) {
                        this.ins_name = ins_name;
                    }

                    public String getIns_buy_count() {
                        return ins_buy_count;
                    }

                    public void setIns_buy_count(String ins_buy_count) {
                        this.ins_buy_count = ins_buy_count;
                    }

                    public String getIns_start_date() {
                        return ins_start_date;
                    }

                    public void setIns_start_date(String ins_start_date) {
                        this.ins_start_date = ins_start_date;
                    }

                    public String getIns_buy_day() {
                        return ins_buy_day;
                    }

                    public void setIns_buy_day(String ins_buy_day) {
                        this.ins_buy_day = ins_buy_day;
                    }
                }

                /**
                 * Another product recommended alongside this one, with a reference price, a
                 * minimum purchase unit and its own SKU list.
                 */
                public static class OtherskuInfoBean {
                    private String rec_pid;         // String 推荐产品ID
                    private String rec_pname;       // String 推荐产品名字
                    /**
                     * Price and purchase unit are text; no total such as price times unit is
                     * worked out here.
                     */
                    private String rec_price;       // String 产品参考价格
                    private String rec_count;       // String 产品最少采购单位
                    /**
                     * Uses SkuinfoBean, the recommendation SKU type nested here, not SkuinfoBeanX,
                     * which describes the product's own SKUs.
                     */
                    private List<SkuinfoBean> skuinfo;      // Array 产品SKU

                    public String getRec_pid() {
                        return rec_pid;
                    }

                    public void setRec_pid(String rec_pid) {
                        this.rec_pid = rec_pid;
                    }

                    public String getRec_pname() {
                        return rec_pname;
                    }

                    public void setRec_pname(String rec_pname) {
                        this.rec_pname = rec_pname;
                    }

                    public String getRec_price() {
                        return rec_price;
                    }

                    public void setRec_price(String rec_price) {
                        this.rec_price = rec_price;
                    }

                    public String getRec_count() {
                        return rec_count;
                    }

                    public void setRec_count(String rec_count) {
                        this.rec_count = rec_count;
                    }

                    /**
                     * Returns the recommendation SKU list by reference; it is a different list and
                     * type from ProductinfoBean.getSkuinfo.
                     */
                    public List<SkuinfoBean> getSkuinfo() {
                        return skuinfo;
                    }

                    public void setSkuinfo(List<SkuinfoBean> skuinfo) {
                        this.skuinfo = skuinfo;
                    }

                    /**
                     * SKU of a recommended product: ID, name, reference price and minimum purchase
                     * unit, each a plain String.
                     */
                    public static class SkuinfoBean {
                        private String rec_skuid;       // String 推荐skuID
                        private String rec_skuname;     // String 推荐sku名字
                        private String rec_skuprice;    // String 推荐参考价格
                        private String rec_skucount;    // String 最小采购单位

                        public String getRec_skuid() {
                            return rec_skuid;
                        }

                        public void setRec_skuid(String rec_skuid) {
                            this.rec_skuid = rec_skuid;
                        }

                        public String getRec_skuname() {
                            return rec_skuname;
                        }

                        public void setRec_skuname(String rec_skuname) {
                            this.rec_skuname = rec_skuname;
                        }

                        public String getRec_skuprice() {
                            return rec_skuprice;
                        }

                        public void setRec_skuprice(String rec_skuprice) {
                            this.rec_skuprice = rec_skuprice;
                        }

                        public String getRec_skucount() {
                            return rec_skucount;
                        }

                        public void setRec_skucount(String rec_skucount) {
                            this.rec_skucount = rec_skucount;
                        }
                    }
                }
            }

            /**
             * A SKU of the product being bought. Its amounts sit below the product's
             * prod_shouldpay and prod_favormoney, and no code here relates the two levels.
             */
            public static class SkuinfoBeanX {
                /**
                 * SKU type as text; this class never branches on it, so the meaning of packtype is
                 * left to the code that reads the bean.
                 */
                private String sku_type;                    // String 产品SKU类型
                private String skuid;                       // String skuID
                private String packtype;                    // String 签证时为签证种类，wifi时为快递类型
                private String sku_usedate;                 // String 产品使用日期
                /**
                 * Customer count, day count and end date are text with no check against each other
                 * or against the product's head counts.
                 */
                private String custcount;                   // String 客户人数
                private String useday;                      // String 使用天数
                private String returndate;                  // String 结束日期
                /**
                 * SKU amount and discount are kept as text and not added into the product totals
                 * here.
                 */
                private String sku_shouldpay;               // String Sku应付金额
                private String sku_favormoney;              // String Sku 优惠金额
                /**
                 * Visa type entries with counts for this SKU; may be null or empty, and nothing
                 * here checks their counts against custcount.
                 */
                private List<VisatypeinfoBean> visatypeinfo;  // Array Sku 签证产品类型信息

                public String getSku_type() {
                    return sku_type;
                }

                public void setSku_type(String sku_type) {
                    this.sku_type = sku_type;
                }

                public String getSkuid() {
                    return skuid;
                }

                public void setSkuid(String skuid) {
                    this.skuid = skuid;
                }

                public String getPacktype() {
                    return packtype;
                }

                public void setPacktype(String packtype) {
                    this.packtype = packtype;
                }

                public String getSku_usedate() {
                    return sku_usedate;
                }

                public void setSku_usedate(String sku_usedate) {
                    this.sku_usedate = sku_usedate;
                }

                public String getCustcount() {
                    return custcount;
                }

                public void setCustcount(String custcount) {
                    this.custcount = custcount;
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

                public String getSku_shouldpay() {
                    return sku_shouldpay;
                }

                public void setSku_shouldpay(String sku_shouldpay) {
                    this.sku_shouldpay = sku_shouldpay;
                }

                public String getSku_favormoney() {
                    return sku_favormoney;
                }

                public void setSku_favormoney(String sku_favormoney) {
                    this.sku_favormoney = sku_favormoney;
                }

                public List<VisatypeinfoBean> getVisatypeinfo() {
                    return visatypeinfo;
                }

                public void setVisatypeinfo(List<VisatypeinfoBean> visatypeinfo) {
                    this.visatypeinfo = visatypeinfo;
                }

                /**
                 * A visa package type and how many of it are ordered; count is text, so "2" is
                 * stored as given with no check.
                 */
                public static class VisatypeinfoBean {
                    private String packagetypeid;   // String 签证大类型
                    private String count;           // String 签证类型数量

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
                }
            }

            /**
             * A coupon applied to a single product line, with the same three fields as
             * CouponUnionBean but as a separate type.
             */
            public static class CouponinfoBean {
                private String couponid;                // String 优惠券ID
                private String favormoney;              // String 优惠金额， 单位 元
                private String couponcode;              // String 优惠码

                public String getCouponid() {
                    return couponid;
                }

                public void setCouponid(String couponid) {
                    this.couponid = couponid;
                }

                public String getFavormoney() {
                    return favormoney;
                }

                public void setFavormoney(String favormoney) {
                    this.favormoney = favormoney;
                }

                public String getCouponcode() {
                    return couponcode;
                }

                public void setCouponcode(String couponcode) {
                    this.couponcode = couponcode;
                }
            }


        }


    }
}
