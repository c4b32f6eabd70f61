/*
 * Holds two nested Serializable beans, one of insurance fields and one of photo fields. Each is
 * read and written only through plain accessors, with no logic between them. The comments above
 * each field show sample keys, and country, is_schengen and spec_id are declared but absent from
 * those samples. All values are Strings, so any numeric use means the caller must parse them.
 */
package com.taldator.net.response.shoppingcar;

import java.io.Serializable;

/**
 * Neither nested bean is created here, so getIns_info and getPhotoinfo return null until they are
 * assigned. Serializing this object needs both beans to be Serializable, which they declare.
 */
public class ShoppingCarUnioPayRecommend implements Serializable {


    /**
     * ins_id : 1
     * ins_name : vuSure
     * ins_prod_name : vuSure健康旅行计划
     * ins_tips : #
     * ins_price : 日均10.97元
     * ins_planid : #
     * ins_days : #
     * ins_count : 4
     * ins_desc :
     */

    private InsInfoBean ins_info;
    /**
     * id : #
     * type : #
     * typename : #
     * title : 旅游证件照
     * title_boss : #
     * simpledesc : #
     * price : #
     * count : #
     * desc :
     */

    private PhotoinfoBean photoinfo;

    public InsInfoBean getIns_info() {
        return ins_info;
    }

    public void setIns_info(InsInfoBean ins_info) {
        this.ins_info = ins_info;
    }

    public PhotoinfoBean getPhotoinfo() {
        return photoinfo;
    }

    public void setPhotoinfo(PhotoinfoBean photoinfo) {
        this.photoinfo = photoinfo;
    }

    /**
     * The insurance fields. The ins_info sample in the shopping-cart response's comments shows
     * more keys (notices, ins_channel_id, price_key and others) than this bean declares.
     */
    public static class InsInfoBean implements Serializable {
        private String ins_id;
        private String ins_name;
        private String ins_prod_name;
        private String ins_tips;
        /**
         * The sample value wraps a number in characters, so a direct numeric parse of the whole
         * string fails.
         */
        private String ins_price;
        private String ins_planid;
        private String ins_days;
        /**
         * A count as text ("4" in the sample). It must be parsed before any arithmetic.
         */
        private String ins_count;
        private String ins_desc;
        private String country;
        /**
         * A flag kept as text. With no sample value, callers must allow for null.
         */
        private String is_schengen;

        public String getIs_schengen() {
            return is_schengen;
        }

        public void setIs_schengen(String is_schengen) {
            this.is_schengen = is_schengen;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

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

        public String getIns_prod_name() {
            return ins_prod_name;
        }

        public void setIns_prod_name(String ins_prod_name) {
            this.ins_prod_name = ins_prod_name;
        }

        public String getIns_tips() {
            return ins_tips;
        }

        public void setIns_tips(String ins_tips) {
            this.ins_tips = ins_tips;
        }

        public String getIns_price() {
            return ins_price;
        }

        public void setIns_price(String ins_price) {
            this.ins_price = ins_price;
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

        public String getIns_desc() {
            return ins_desc;
        }

        public void setIns_desc(String ins_desc) {
            this.ins_desc = ins_desc;
        }

        public String getIns_planid() {
            return ins_planid;
        }

        public void setIns_planid(String ins_planid) {
            this.ins_planid = ins_planid;
        }
    }

    /**
     * The photo fields. The sample fills most of them with "#", so no field can be assumed to be
     * numeric.
     */
    public static class PhotoinfoBean implements Serializable {
        private String id;
        private String type;
        private String typename;
        private String title;
        private String title_boss;
        private String simpledesc;
        /**
         * The price as text, "#" in the sample. Parsing it without a check can throw
         * NumberFormatException.
         */
        private String price;
        private String count;
        private String desc;
        /**
         * Declared here but missing from the sample above, so it stays null unless assigned.
         */
        private String spec_id;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_boss() {
            return title_boss;
        }

        public void setTitle_boss(String title_boss) {
            this.title_boss = title_boss;
        }

        public String getSimpledesc() {
            return simpledesc;
        }

        public void setSimpledesc(String simpledesc) {
            this.simpledesc = simpledesc;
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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(String spec_id) {
            this.spec_id = spec_id;
        }
    }
}
