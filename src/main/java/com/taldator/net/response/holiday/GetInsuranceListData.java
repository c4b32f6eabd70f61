/*
 * Serializable entry for one plan in a list: ids, type, titles, icon and image links, plan name,
 * supplier id, an adult price string and a list of tags. Field names use snake_case, and
 * AdultSalePrice starts with a capital letter, so a mapper that binds by field name must match
 * those spellings exactly. Tags are held in the static nested TagsListBean.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;
import java.util.List;

public class GetInsuranceListData implements Serializable {

    /**
     * id and plan_id are separate fields, and nothing here keeps them equal.
     */
    private String id;//                                     string 保险计划ID
    private String type;//                                     string 保险计划类型
    private String list_title;//                                     string 列表标题
    private String list_head_img_icon;//                                     string 列表标题图标
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int supplier_id;//                                     int 供应商ID
    private String plan_id;//                                     string 保险计划ID
    private String plan_name;//                                     string 保险计划名字
    private String list_sub_title;//                                     string 保险名字 拼接若干字段
    private String list_head_img;//                                     string 保险图片链接
    /**
     * The price is a string, so ordering plans by it needs parsing first. For example, "99.00"
     * sorts after "120" as text.
     */
    private String AdultSalePrice;//                                     string 成人价格（现价）
    /**
     * Uses the fully qualified java.util.List even though List is imported; both name the same
     * type.
     */
    private java.util.List<TagsListBean> tags_list;

    public String getList_title() {
        return list_title;
    }

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getList_head_img_icon() {
        return list_head_img_icon;
    }

    public void setList_head_img_icon(String list_head_img_icon) {
        this.list_head_img_icon = list_head_img_icon;
    }

    public String getId() {
        return id;
    }

    /**
     * Unlike the other setters, this one returns this, so it can start a chain such as new
     * GetInsuranceListData().setId(x).
     */
    public GetInsuranceListData setId(String id) {
        this.id = id;
        return this;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getList_sub_title() {
        return list_sub_title;
    }

    public void setList_sub_title(String list_sub_title) {
        this.list_sub_title = list_sub_title;
    }

    public String getList_head_img() {
        return list_head_img;
    }

    public void setList_head_img(String list_head_img) {
        this.list_head_img = list_head_img;
    }

    public String getAdultSalePrice() {
        return AdultSalePrice;
    }

    public void setAdultSalePrice(String AdultSalePrice) {
        this.AdultSalePrice = AdultSalePrice;
    }

    public java.util.List<TagsListBean> getTags_list() {
        return tags_list;
    }

    public void setTags_list(java.util.List<TagsListBean> tags_list) {
        this.tags_list = tags_list;
    }


    /**
     * Static nested class, so it can be created without a GetInsuranceListData instance. Each tag
     * pairs an int insurance_id with a tag_name string.
     */
    public static class TagsListBean implements Serializable{

        /**
         * Defaults to 0 when no value is set.
         */
        private int insurance_id;
        private String tag_name;

        public int getInsurance_id() {
            return insurance_id;
        }

        public void setInsurance_id(int insurance_id) {
            this.insurance_id = insurance_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

    }

}
