/*
 * Describes two parallel pick lists, one under photoinfo and one under ins_info. Each pairs a list
 * of entries with text fields for a chosen id and count and an int selectPosition that starts at
 * -1. selectPosition is the only field given an initial value, so a fresh object reports no
 * position until setSelectPosition is called. Every nested class implements Serializable, as Java
 * serialization requires of each object reachable from a serialized instance.
 */
package com.taldator.net.response.shoppingcar;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarREcommendBean implements Serializable{


    /**
     * The two parts are independent, and either may be null until its setter runs. Nothing here
     * links a photo choice to an insurance choice.
     */
    private PhotoinfoBean photoinfo;
    private InsInfoBean ins_info;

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
     * Photo part. selected_photo_id and selected_photo_count are strings while selectPosition is
     * an int index, and no method here keeps them consistent, so updating one leaves the others
     * unchanged.
     */
    public static class PhotoinfoBean implements Serializable {
        private String selected_photo_id;
        private String selected_photo_count;
        private List<PhotolistBean> photolist;
        /**
         * -1 marks that no index has been chosen, since list indexes start at 0. Example: after
         * setSelectPosition(2), getPhotolist().get(2) is the chosen entry only if photolist holds
         * at least three items. This class does no bounds check, and a standard list throws
         * IndexOutOfBoundsException for get(-1).
         */
        private int selectPosition = -1;

        public int getSelectPosition() {
            return selectPosition;
        }

        /**
         * Accepts any int, including values below -1 or past the end of photolist.
         */
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        public String getSelected_photo_id() {
            return selected_photo_id;
        }

        public void setSelected_photo_id(String selected_photo_id) {
            this.selected_photo_id = selected_photo_id;
        }

        public String getSelected_photo_count() {
            return selected_photo_count;
        }

        public void setSelected_photo_count(String selected_photo_count) {
            this.selected_photo_count = selected_photo_count;
        }

        /**
         * Returns the stored list itself, so edits made through the result change this object's
         * list.
         */
        public List<PhotolistBean> getPhotolist() {
            return photolist;
        }

        public void setPhotolist(List<PhotolistBean> photolist) {
            this.photolist = photolist;
        }

        /**
         * One photo option. price is text, so comparisons or totals need parsing first, while
         * spec_id and type are stored as given.
         */
        public static class PhotolistBean implements Serializable {
            private String id;
            private String type;

            private String typename;
            private String title;
            private String title_boss;
            private String simpledesc;
            private String price;
            private String desc;
            private String spec_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

    /**
     * Insurance part, built like the photo part but with the extra text fields current_id,
     * is_schengen and country. current_id and selected_ins_id are separate fields, and nothing
     * here sets one from the other.
     */
    public static class InsInfoBean implements Serializable{
        private String current_id;
        private String selected_ins_id;
        private String selected_ins_count;
        /**
         * is_schengen is a String, not a boolean, so checks on it are string comparisons and an
         * unset value is null.
         */
        private String is_schengen;
        private String country;
        private List<InsurancesBean> insurances;
        /**
         * Starts at -1 as in PhotoinfoBean. It indexes insurances, not the id fields, so a value
         * of 0 means the first element of insurances whatever selected_ins_id holds.
         */
        private int selectPosition = -1;

        public String getCurrent_id() {
            return current_id;
        }

        public void setCurrent_id(String current_id) {
            this.current_id = current_id;
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        public String getSelected_ins_id() {
            return selected_ins_id;
        }

        public void setSelected_ins_id(String selected_ins_id) {
            this.selected_ins_id = selected_ins_id;
        }

        public String getSelected_ins_count() {
            return selected_ins_count;
        }

        public void setSelected_ins_count(String selected_ins_count) {
            this.selected_ins_count = selected_ins_count;
        }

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

        public List<InsurancesBean> getInsurances() {
            return insurances;
        }

        public void setInsurances(List<InsurancesBean> insurances) {
            this.insurances = insurances;
        }

        /**
         * One insurance option. All eight values, including ins_price, ins_days and ins_count, are
         * text, so numeric use needs parsing and a null check.
         */
        public static class InsurancesBean implements Serializable {
            private String ins_id;
            private String ins_name;
            private String ins_tips;
            private String ins_days;
            private String ins_planid;
            private String ins_count;
            private String ins_price;
            private String ins_desc;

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

            public String getIns_count() {
                return ins_count;
            }

            public void setIns_count(String ins_count) {
                this.ins_count = ins_count;
            }
        }
    }
}
