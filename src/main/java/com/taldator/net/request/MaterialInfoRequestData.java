/*
 * Request payload for fetching a list of required materials, holding four string identifiers:
 * account, sub-order, visa person and visa class. Each field has a plain getter and a void setter
 * with no checks, so a field left unset stays null and empty strings pass through unchanged.
 */
package com.taldator.net.request;

/**
 * 获取需求资料列表接口请求数据
 */

public class MaterialInfoRequestData {
    private String account_id;
    private String sub_order_id;
    private String visa_person_id;
    private String visa_class_id;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getSub_order_id() {
        return sub_order_id;
    }

    public void setSub_order_id(String sub_order_id) {
        this.sub_order_id = sub_order_id;
    }

    public String getVisa_person_id() {
        return visa_person_id;
    }

    public void setVisa_person_id(String visa_person_id) {
        this.visa_person_id = visa_person_id;
    }

    public String getVisa_class_id() {
        return visa_class_id;
    }

    public void setVisa_class_id(String visa_class_id) {
        this.visa_class_id = visa_class_id;
    }
}
