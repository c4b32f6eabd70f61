/*
 * Builds a request payload as a tree of static nested beans: the outer object extends RequestVo
 * and holds one DataBean, which pairs a uid with a list of UpdateinfoBean entries. Each entry
 * carries status, shopingcartid, prod_id and adult and child counts, one RecommendationsBean and a
 * list of SkuinfoBeanX. RecommendationsBean splits into an insurance part, InsInfoBean with
 * InsurancesBean items, and a list of OtherskuInfoBean, each with its own SkuinfoBean list, while
 * SkuinfoBeanX holds VisatypeinfoBean items. Every leaf is a String and each accessor only stores
 * or returns a reference, so the tree can be filled in any order.
 */
package com.taldator.net.request.shoppingcar;

import com.taldator.net.parent.request.RequestVo;

import java.util.List;

/**
 * Adds only data to what RequestVo provides; getData returns null until setData is called.
 */
public class UpdateShoppingCarGoodsRequestVo extends RequestVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer instance, e.g. new
     * UpdateShoppingCarGoodsRequestVo.DataBean(); the same holds for every nested bean below.
     */
    public static class DataBean {
        private String uid;

        /**
         * Typed as List, so any List implementation can be passed, and the getter hands back that
         * same instance.
         */
        private List<UpdateinfoBean> updateinfo;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public List<UpdateinfoBean> getUpdateinfo() {
            return updateinfo;
        }

        public void setUpdateinfo(List<UpdateinfoBean> updateinfo) {
            this.updateinfo = updateinfo;
        }

        public static class UpdateinfoBean {
            private String status;

            /**
             * Spelled with a single p, unlike shoppingcart_id in ShoppingCarValidateSku; the
             * accessors are getShopingcartid and setShopingcartid.
             */
            private String shopingcartid;

            public String getShopingcartid() {
                return shopingcartid;
            }

            public void setShopingcartid(String shopingcartid) {
                this.shopingcartid = shopingcartid;
            }

            private String prod_id;
            private String adultcount;

            public String getProd_id() {
                return prod_id;
            }

            public void setProd_id(String prod_id) {
                this.prod_id = prod_id;
            }

            /**
             * adultcount and childcount are free-form Strings; nothing here compares them with
             * custcount in skuinfo or with rec_count in recommendations.
             */
            private String childcount;

            /**
             * A single object, not a list: one recommendations block per update entry, which stays
             * null unless set.
             */
            private RecommendationsBean recommendations;

            /**
             * Uses SkuinfoBeanX, not the SkuinfoBean nested under OtherskuInfoBean; the two are
             * distinct types with different fields, so the X suffix matters when constructing
             * elements.
             */
            private List<SkuinfoBeanX> skuinfo;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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

            public RecommendationsBean getRecommendations() {
                return recommendations;
            }

            public void setRecommendations(RecommendationsBean recommendations) {
                this.recommendations = recommendations;
            }

            public List<SkuinfoBeanX> getSkuinfo() {
                return skuinfo;
            }

            public void setSkuinfo(List<SkuinfoBeanX> skuinfo) {
                this.skuinfo = skuinfo;
            }

            public static class RecommendationsBean {
                /**
                 * A single InsInfoBean that wraps a list, so insurance items sit two levels down:
                 * recommendations.getIns_info().getInsurances().
                 */
                private InsInfoBean ins_info;
                /**
                 * A list in which each element names a recommended product id and count and
                 * carries its own SKU list.
                 */
                private List<OtherskuInfoBean> othersku_info;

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

                public static class InsInfoBean {
                    private List<InsurancesBean> insurances;

                    public List<InsurancesBean> getInsurances() {
                        return insurances;
                    }

                    public void setInsurances(List<InsurancesBean> insurances) {
                        this.insurances = insurances;
                    }

                    /**
                     * ins_usedate, ins_days and ins_count are Strings; no date parsing or day
                     * arithmetic happens here.
                     */
                    public static class InsurancesBean {
                        private String ins_id;
                        private String ins_usedate;
                        private String ins_days;
                        private String ins_count;

                        public String getIns_id() {
                            return ins_id;
                        }

                        public void setIns_id(String ins_id) {
                            this.ins_id = ins_id;
                        }

                        public String getIns_usedate() {
                            return ins_usedate;
                        }

                        public void setIns_usedate(String ins_usedate) {
                            this.ins_usedate = ins_usedate;
                        }

                        public String getIns_days() {
                            return ins_days;
                        }

                        public void setIns_days(String ins_days) {
                            this.ins_days = ins_days;
                        }

                        public String getIns_count() {
                            return ins_count;
                        }

                        public void setIns_count(String ins_count) {
                            this.ins_count = ins_count;
                        }
                    }
                }

                public static class OtherskuInfoBean {
                    private String rec_pid;
                    private String rec_count;
                    /**
                     * The element type is OtherskuInfoBean.SkuinfoBean, which holds only rec_skuid
                     * and rec_skucount.
                     */
                    private List<SkuinfoBean> skuinfo;

                    public String getRec_pid() {
                        return rec_pid;
                    }

                    public void setRec_pid(String rec_pid) {
                        this.rec_pid = rec_pid;
                    }

                    public String getRec_count() {
                        return rec_count;
                    }

                    public void setRec_count(String rec_count) {
                        this.rec_count = rec_count;
                    }

                    public List<SkuinfoBean> getSkuinfo() {
                        return skuinfo;
                    }

                    public void setSkuinfo(List<SkuinfoBean> skuinfo) {
                        this.skuinfo = skuinfo;
                    }

                    public static class SkuinfoBean {
                        private String rec_skuid;
                        private String rec_skucount;

                        public String getRec_skuid() {
                            return rec_skuid;
                        }

                        public void setRec_skuid(String rec_skuid) {
                            this.rec_skuid = rec_skuid;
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
             * Per-SKU detail of an update entry: skuid, usedate, custcount and a list of
             * VisatypeinfoBean.
             */
            public static class SkuinfoBeanX {
                private String skuid;
                private String usedate;
                private String custcount;
                private List<VisatypeinfoBean> visatypeinfo;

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

                public List<VisatypeinfoBean> getVisatypeinfo() {
                    return visatypeinfo;
                }

                public void setVisatypeinfo(List<VisatypeinfoBean> visatypeinfo) {
                    this.visatypeinfo = visatypeinfo;
                }

                /**
                 * Each item pairs packagetypeid with count and scsid; count is a String, so "0",
                 * "" and null are all kept as given.
                 */
                public static class VisatypeinfoBean {
                    private String packagetypeid;

                    private String count;

                    private String scsid;

                    public String getScsid() {
                        return scsid;
                    }

                    public void setScsid(String scsid) {
                        this.scsid = scsid;
                    }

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
        }
    }
}
