/*
 * Models a shopping-cart reply as a tree of plain Serializable beans. The outer object holds one
 * DataBean, which holds a count string and a list of cart entries. Each entry nests its activity
 * packets and crowd prices, its SKU rows and its package-type rows. Every method only reads or
 * writes one field, so whatever fills the tree and whatever reads it work on the same objects,
 * with no copying or checks in between. Nearly all server values are Strings even where the
 * samples show numbers, so callers must parse them and allow for null or "". A few fields on each
 * entry have no key in the sample (price, mainPrice, visaCount, couponId, coupon, the selection
 * flag and isShowAddress), and they sit beside the server data as extra per-entry state.
 */
package com.taldator.net.response.shoppingcar;

import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.DeliveryInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车
 */

public class ShoppingCarResponseVo extends ResponseVo implements Serializable {

    /**
     * The single payload node. It stays null until something assigns it, so readers must check it
     * before walking down to the cart entries.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload node holding a count string and the list of entries. Nothing here ties
     * shopingcart_count to the list's size, so the two can disagree. Code that needs the real
     * number of entries should use the list.
     */
    public static class DataBean implements Serializable{

        /**
         * Kept as text, so using it as a number needs parsing, and Integer.parseInt throws
         * NumberFormatException on both null and "".
         */
        private String shopingcart_count;
        private List<ShopingcartInfoBean> shopingcart_info;

        public String getShopingcart_count() {
            return shopingcart_count;
        }

        public void setShopingcart_count(String shopingcart_count) {
            this.shopingcart_count = shopingcart_count;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean. The result is null when no list was ever set.
         */
        public List<ShopingcartInfoBean> getShopingcart_info() {
            return shopingcart_info;
        }

        /**
         * Stores the caller's list by reference, so later changes made through either reference
         * are seen by both.
         */
        public void setShopingcart_info(List<ShopingcartInfoBean> shopingcart_info) {
            this.shopingcart_info = shopingcart_info;
        }

        /**
         * One cart entry. The sample in the comment below lists the keys these fields mirror, with
         * nested objects for deliveryInfo, activityinfo and recommendations and arrays for skuinfo
         * and visatypeinfo. Java serialization of an entry walks every non-transient field, so
         * DeliveryInfo, the coupon's ListBean and ShoppingCarREcommendBean must also be
         * Serializable when set, or writing the entry throws NotSerializableException.
         */
        public static class ShopingcartInfoBean implements Serializable{
            /**
             * isEmbassyExpress : 11
             * shopingcartid : 27
             * prod_id : 2252
             * prod_name :
             * prod_countrydid : 136
             * prod_countryid :
             * prod_image :
             * prod_type :
             * prod_classid : 1
             * prod_partitionid :
             * branchid :
             * status : 1
             * createtime :
             * deliveryInfo : {      icon: "icon.png",      interval: "5-10个工作日",      name: "全部邮寄/领取",      orderPrice: 400,      price: 20,      freePost: "优惠下单满400元免费送" }
             * paper_visa : 1
             * freePost : 满300OK
             * adultcount : 0
             * childcount : 0
             * activityinfo : {"activityBeginTime":"XXXX-XX-XX 00:00:00","activityEndTime":"XXXX-XX-XX 00:00:00","activityPacket":[{"crowdList":[{"activityPrice":"0","appActivityPrice":"0","buyLimit":"00","crowdType":"xxx","price":"1.23"}],"packetID":"1002","stockLimit":5}],"activityTagName":"字符","activityId":"2,5","isInActivity":"1","isLimitTimeOfferProduct":"1"}
             * recommendations : {"branchid":"","vui_id":"0","vui_required":"0","photoinfo": {"id":"#","type":"#","typename":"#","title":"","title_boss":"#","simpledesc":"#","price":"#","count":"#","desc":"#"},"ins_info": {"ins_id": "1","ins_name": "vuSure","ins_prod_name":"vuSure健康旅行计划","ins_tips":"#","ins_price": "日均10.97元","ins_planid": "#","ins_days": "#","ins_count": "4","ins_desc":"#","country":"","is_schengen":"","notices":"请确保电子信息正确，出行国家，日期，乘客信息正确填写后购买下单，否则无法享受保险所有权益。","ins_channel_id":"","ins_order_status":"","price_key":"","insurance_type":"","supplierorder":"","relateid":""}}
             * skuinfo : [{"skuid":"syvkr4315","skuname":"【A01】13-24+（13-24周岁）","usedate":"","useday":"0","returndate":"","takeup_address":"","sku_type":12,"takeup_type":"","sendback_address":"","custcount":"0","islimitcount":"0","price":"0.99","expressType":"","expressAddress":""},{"skuid":"syvku3393","skuname":"【B01】25-59+（25-59周岁）","usedate":"","useday":"0","returndate":"","takeup_address":"","sku_type":"","takeup_type":"","sendback_address":"","custcount":"0","islimitcount":"0","price":"1.99","expressType":"","expressAddress":""},{"skuid":"syoy5y8z4","skuname":"【B02】13-24+（13-24周岁）","usedate":"","useday":"0","returndate":"","takeup_address":"","sku_type":"","takeup_type":"","sendback_address":"","custcount":"0","islimitcount":"0","price":"10.99","expressType":"","expressAddress":""},{"skuid":"syvkr4315","skuname":"【A01】13-24+（13-24周岁）","usedate":"","useday":"0","returndate":"","takeup_address":"","sku_type":"","takeup_type":"","sendback_address":"","custcount":"0","islimitcount":"0","price":"90.99","expressType":"","expressAddress":""}]
             * visatypeinfo : [{"packagetypename":"经济出游","packagetypeprice":"0","limitprice":"","packagetypeid":"#","packagetypetype":"#","usedate":"","packageid":"#","packagename":"","islimitcount":"1","count":"1"}]
             */

            private String isEmbassyExpress;
            /**
             * Held as text although the sample shows digits, so two ids match only by
             * String.equals, and "27" and "027" count as different ids.
             */
            private String shopingcartid;
            private String prod_id;
            private String prod_name;
            /**
             * prod_countrydid and prod_countryid below are two separate fields. The sample fills
             * the first (136) and leaves the second empty, so a caller must read the one it means.
             */
            private String prod_countrydid;
            private String prod_countryid;
            private String prod_image;
            private String prod_type;
            private String prod_classid;
            private String prod_partitionid;
            private String branchid;
            /**
             * A status flag kept as a String ("1" in the sample), so tests must compare it with
             * the string "1", not the integer 1.
             */
            private String status;
            private String createtime;
            /**
             * Nested delivery object. The sample gives it numeric price and orderPrice next to
             * display text, but the fields it keeps are decided by DeliveryInfo, not by this
             * class.
             */
            private DeliveryInfo deliveryInfo;
            private String paper_visa;
            /**
             * Free text in which the sample mixes characters with a number, so a plain numeric
             * parse of the whole value fails.
             */
            private String freePost;
            /**
             * adultcount and the childcount below are Strings ("0" in the sample), so any
             * headcount arithmetic must parse them first and handle null or "".
             */
            private String adultcount;
            private String childcount;
            /**
             * Activity details for this entry. The field is null when the entry carries no
             * activityinfo object.
             */
            private ActivityinfoBean activityinfo;
            /**
             * In the sample this key holds branchid, id strings, a photoinfo object and an
             * ins_info object. Which of them survive is decided by ShoppingCarREcommendBean, not
             * by this class.
             */
            private ShoppingCarREcommendBean recommendations;
            /**
             * A float with no key in the sample, unlike the String price on each SKU row. Values
             * such as 0.99 have no exact binary float form, so sums like 0.99f + 1.99f can carry
             * rounding error.
             */
            private float price;
            /**
             * Kept apart from the coupon object below. Nothing in this class sets one from the
             * other, so the id and the object can disagree.
             */
            private String couponId;  //优惠券id
            /**
             * Starts false for every new entry. The accessors are named isSelected and
             * setSelected, so bean-style tools see a property called "selected", not the field's
             * own name.
             */
            private boolean isSelected;

            /**
             * A coupon row typed from ShoppingCarCouponResponseVo. It is null until assigned and
             * is never synchronised with couponId.
             */
            private ShoppingCarCouponResponseVo.DataBean.ListBean coupon;
            /**
             * The only public field in the entry, read and written directly with no accessor. It
             * starts true for every entry, unlike isSelected, which starts false.
             */
            public boolean isShowAddress = true;

            /**
             * In the sample, skuid syvkr4315 appears twice with prices 0.99 and 90.99, so a skuid
             * alone does not pick out one row. Nothing here removes or merges duplicates.
             */
            private List<SkuinfoBeanX> skuinfo;
            /**
             * Package-type rows for this entry. Like skuinfo, the list is stored and returned by
             * reference and is null when absent.
             */
            private List<VisatypeinfoBean> visatypeinfo;
            /**
             * An int that starts at 0 and has no key in the sample. Only setVisaCount changes it,
             * and nothing here derives it from the visatypeinfo counts.
             */
            private int visaCount;
            /**
             * Starts at 0.0 until set. It is separate from price, and nothing in this class keeps
             * the two related.
             */
            private float mainPrice;

            public float getMainPrice() {
                return mainPrice;
            }

            public void setMainPrice(float mainPrice) {
                this.mainPrice = mainPrice;
            }

            public int getVisaCount() {
                return visaCount;
            }

            public void setVisaCount(int visaCount) {
                this.visaCount = visaCount;
            }

            /**
             * Returns the stored coupon object itself, so changes made to it through the result
             * are seen by this entry.
             */
            public ShoppingCarCouponResponseVo.DataBean.ListBean getCoupon() {
                return coupon;
            }

            public void setCoupon(ShoppingCarCouponResponseVo.DataBean.ListBean coupon) {
                this.coupon = coupon;
            }

            public DeliveryInfo getDeliveryInfo() {
                return deliveryInfo;
            }

            public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
                this.deliveryInfo = deliveryInfo;
            }

            public String getFreePost() {
                return freePost;
            }

            public void setFreePost(String freePost) {
                this.freePost = freePost;
            }

            public String getPaper_visa() {
                return paper_visa;
            }

            public void setPaper_visa(String paper_visa) {
                this.paper_visa = paper_visa;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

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

            public String getProd_name() {
                return prod_name;
            }

            public void setProd_name(String prod_name) {
                this.prod_name = prod_name;
            }

            public String getProd_countrydid() {
                return prod_countrydid;
            }

            public void setProd_countrydid(String prod_countrydid) {
                this.prod_countrydid = prod_countrydid;
            }

            public String getProd_countryid() {
                return prod_countryid;
            }

            public void setProd_countryid(String prod_countryid) {
                this.prod_countryid = prod_countryid;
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

            public String getBranchid() {
                return branchid;
            }

            public void setBranchid(String branchid) {
                this.branchid = branchid;
            }

            public String getIsEmbassyExpress() {
                return isEmbassyExpress;
            }

            public void setIsEmbassyExpress(String isEmbassyExpress) {
                this.isEmbassyExpress = isEmbassyExpress;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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

            public ActivityinfoBean getActivityinfo() {
                return activityinfo;
            }

            public void setActivityinfo(ActivityinfoBean activityinfo) {
                this.activityinfo = activityinfo;
            }

            public ShoppingCarREcommendBean getRecommendations() {
                return recommendations;
            }

            public void setRecommendations(ShoppingCarREcommendBean recommendations) {
                this.recommendations = recommendations;
            }

            /**
             * Returns the live SKU list. Callers that change its elements change this entry's
             * rows.
             */
            public List<SkuinfoBeanX> getSkuinfo() {
                return skuinfo;
            }

            public void setSkuinfo(List<SkuinfoBeanX> skuinfo) {
                this.skuinfo = skuinfo;
            }

            public List<VisatypeinfoBean> getVisatypeinfo() {
                return visatypeinfo;
            }

            public void setVisatypeinfo(List<VisatypeinfoBean> visatypeinfo) {
                this.visatypeinfo = visatypeinfo;
            }

            /**
             * Activity details. The begin and end times are kept as text in the sample's
             * date-and-time layout, and nothing here parses or compares them, so checking whether
             * a moment falls inside the window is left to the caller.
             */
            public static class ActivityinfoBean implements Serializable {
                /**
                 * activityBeginTime : XXXX-XX-XX 00:00:00
                 * activityEndTime : XXXX-XX-XX 00:00:00
                 * activityPacket : [{"crowdList":[{"activityPrice":"0","appActivityPrice":"0","buyLimit":"00","crowdType":"xxx","price":"1.23"}],"packetID":"1002","stockLimit":5}]
                 * activityTagName : 字符
                 * activityId : 2,5
                 * isInActivity : 1
                 * isLimitTimeOfferProduct : 1
                 */

                private String activityBeginTime;
                /**
                 * Paired with activityBeginTime. Because both are Strings, ordering them with
                 * compareTo is reliable only while both keep the same fixed-width layout.
                 */
                private String activityEndTime;
                private String activityTagName;
                /**
                 * The sample value "2,5" holds two comma-separated ids, so it cannot be parsed as
                 * one number. Splitting on "," gives "2" and "5".
                 */
                private String activityId;
                /**
                 * isInActivity and the isLimitTimeOfferProduct below are flags kept as text ("1"
                 * in the sample), so they must be compared as Strings.
                 */
                private String isInActivity;
                private String isLimitTimeOfferProduct;
                /**
                 * Packets for this activity. The list is null when the key is absent and empty
                 * when the array is empty, and callers must handle both cases.
                 */
                private List<ActivityPacketBean> activityPacket;

                public String getIsInActivity() {
                    return isInActivity;
                }

                public void setIsInActivity(String isInActivity) {
                    this.isInActivity = isInActivity;
                }

                public String getIsLimitTimeOfferProduct() {
                    return isLimitTimeOfferProduct;
                }

                public void setIsLimitTimeOfferProduct(String isLimitTimeOfferProduct) {
                    this.isLimitTimeOfferProduct = isLimitTimeOfferProduct;
                }

                public String getActivityId() {
                    return activityId;
                }

                public void setActivityId(String activityId) {
                    this.activityId = activityId;
                }

                public String getActivityTagName() {
                    return activityTagName;
                }

                public void setActivityTagName(String activityTagName) {
                    this.activityTagName = activityTagName;
                }

                public String getActivityBeginTime() {
                    return activityBeginTime;
                }

                public void setActivityBeginTime(String activityBeginTime) {
                    this.activityBeginTime = activityBeginTime;
                }

                public String getActivityEndTime() {
                    return activityEndTime;
                }

                public void setActivityEndTime(String activityEndTime) {
                    this.activityEndTime = activityEndTime;
                }

                public List<ActivityPacketBean> getActivityPacket() {
                    return activityPacket;
                }

                public void setActivityPacket(List<ActivityPacketBean> activityPacket) {
                    this.activityPacket = activityPacket;
                }

                /**
                 * One packet, with its list of crowd prices and a stock limit.
                 */
                public static class ActivityPacketBean implements Serializable {
                    /**
                     * crowdList : [{"activityPrice":"0","appActivityPrice":"0","buyLimit":"00","crowdType":"xxx","price":"1.23"}]
                     * packetID : 1002
                     * stockLimit : 5
                     */

                    private List<CrowdListBean> crowdList;
                    /**
                     * The packet id is text ("1002" in the sample).
                     */
                    private String packetID;
                    /**
                     * The sample gives stockLimit as a bare number 5, while the field is a String,
                     * so numeric checks against it need parsing.
                     */
                    private String stockLimit;

                    public String getPacketID() {
                        return packetID;
                    }

                    public void setPacketID(String packetID) {
                        this.packetID = packetID;
                    }

                    public String getStockLimit() {
                        return stockLimit;
                    }

                    public void setStockLimit(String stockLimit) {
                        this.stockLimit = stockLimit;
                    }

                    public List<CrowdListBean> getCrowdList() {
                        return crowdList;
                    }

                    public void setCrowdList(List<CrowdListBean> crowdList) {
                        this.crowdList = crowdList;
                    }

                    /**
                     * One crowd's prices within a packet: a base price, two activity prices and a
                     * buy limit, all as text.
                     */
                    public static class CrowdListBean implements Serializable {
                        /**
                         * activityPrice : 0
                         * appActivityPrice : 0
                         * buyLimit : 00
                         * crowdType : xxx
                         * price : 1.23
                         */

                        private String activityPrice;
                        /**
                         * Separate from activityPrice. Both are "0" in the sample next to a price
                         * of "1.23", and nothing here chooses which of them applies.
                         */
                        private String appActivityPrice;
                        /**
                         * Kept as a String, so the sample's leading zeros survive: "00" and "0"
                         * are unequal under equals, though both parse to 0.
                         */
                        private String buyLimit;
                        private String crowdType;
                        /**
                         * The price as text ("1.23" in the sample). It must be parsed before any
                         * comparison with the activity prices.
                         */
                        private String price;

                        public String getCrowdType() {
                            return crowdType;
                        }

                        public void setCrowdType(String crowdType) {
                            this.crowdType = crowdType;
                        }

                        public String getActivityPrice() {
                            return activityPrice;
                        }

                        public void setActivityPrice(String activityPrice) {
                            this.activityPrice = activityPrice;
                        }

                        public String getAppActivityPrice() {
                            return appActivityPrice;
                        }

                        public void setAppActivityPrice(String appActivityPrice) {
                            this.appActivityPrice = appActivityPrice;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        public String getBuyLimit() {
                            return buyLimit;
                        }

                        public void setBuyLimit(String buyLimit) {
                            this.buyLimit = buyLimit;
                        }
                    }
                }
            }

            /**
             * One SKU row within a cart entry. Every field is a String, including the counts and
             * the price.
             */
            public static class SkuinfoBeanX implements Serializable {
                /**
                 * skuid : syvkr4315
                 * skuname : 【A01】13-24+（13-24周岁）
                 * usedate :
                 * useday : 0
                 * returndate :
                 * takeup_address :
                 * sku_type : 12
                 * takeup_type :
                 * sendback_address :
                 * custcount : 0
                 * islimitcount : 0
                 * price : 0.99
                 * expressType :
                 * expressAddress :
                 */

                private String skuid;
                private String skuname;
                private String usedate;
                /**
                 * A day count kept as text ("0" in the sample). The usedate and returndate beside
                 * it are empty strings in the sample, so none of the three can be assumed to
                 * parse.
                 */
                private String useday;
                private String returndate;
                private String takeup_address;
                /**
                 * The sample gives a bare number 12 in the first row and "" in the others, while
                 * the field is declared String.
                 */
                private String sku_type;
                private String takeup_type;
                private String sendback_address;
                /**
                 * custcount and islimitcount below are numeric-looking text ("0" in the sample)
                 * and need parsing before use as a count or a flag.
                 */
                private String custcount;
                private String islimitcount;
                /**
                 * The price as text ("0.99" in the sample). new BigDecimal("0.99") keeps the exact
                 * value, while Float.parseFloat may not, and both throw NumberFormatException on
                 * "".
                 */
                private String price;
                private String expressType;  //物流方式
                private String expressAddress;  //领取地址

                public String getSku_type() {
                    return sku_type;
                }

                public void setSku_type(String sku_type) {
                    this.sku_type = sku_type;
                }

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

                public String getIslimitcount() {
                    return islimitcount;
                }

                public void setIslimitcount(String islimitcount) {
                    this.islimitcount = islimitcount;
                }
            }

            /**
             * One package-type row. Each field is a String, and three of them
             * (packagetypeprice_app, limit, islimitnum) have no key in the sample.
             */
            public static class VisatypeinfoBean implements Serializable {
                /**
                 * packagetypename : 经济出游
                 * packagetypeprice : 0
                 * limitprice :
                 * packagetypeid : #
                 * packagetypetype : #
                 * usedate :
                 * packageid : #
                 * packagename :
                 * islimitcount : 1
                 * count : 1
                 */

                private String packagetypename;
                /**
                 * The base package price as text ("0" in the sample).
                 */
                private String packagetypeprice;
                private String limitprice;
                /**
                 * packagetypeid and packagetypetype are "#" in the sample, so they are not
                 * necessarily numeric and should not be parsed blindly.
                 */
                private String packagetypeid;
                private String packagetypetype;
                private String usedate;
                private String packageid;
                private String packagename;
                /**
                 * islimitcount and the islimitnum further down are separate fields. The sample
                 * sets islimitcount to "1" and has no islimitnum key.
                 */
                private String islimitcount;
                /**
                 * A count as text ("1" in the sample). It must be parsed before any arithmetic.
                 */
                private String count;
                /**
                 * Held next to packagetypeprice. Nothing in this class chooses between the two
                 * prices.
                 */
                private String packagetypeprice_app;
                /**
                 * Has no key in the sample, so it stays null unless something assigns it.
                 */
                private String limit;
                private String islimitnum;

                public String getIslimitcount() {
                    return islimitcount;
                }

                public void setIslimitcount(String islimitcount) {
                    this.islimitcount = islimitcount;
                }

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
        }
    }
}
