/*
 * Collects one sign-up form. It holds a business name, a shopping date, depart and return dates
 * and flights, first and last names, the tw_passport and tw_entry_certificate values, and mobile,
 * weixin and alipay fields. A list holds further travellers. Every value is a String except
 * other_travellers, and every setter returns void. Dates and flights are stored as given, with no
 * parsing and no check that depart_date comes before return_date.
 */
package com.taldator.shopping.resp;

import java.util.ArrayList;

public class SignUpBean {
    private String business_name_cn;
    private String shopping_date;
    private String depart_date;
    private String return_date;
    private String depart_flight;
    private String return_flight;
    /**
     * First and last names are held apart, so showing a full name means joining the two and
     * handling either being null.
     */
    private String traveller_first_name;
    private String traveller_last_name;
    private String tw_passport;
    private String tw_entry_certificate;
    private String mobile;
    private String weixin;
    private String alipay;
    /**
     * It is declared as ArrayList rather than List, so setOther_travellers accepts only ArrayList
     * instances. The reference is stored as given and stays null when never set.
     */
    private ArrayList<SignUpTravellerBean> other_travellers;

    /**
     * Accessor names keep the underscore form, so bean introspection reports properties such as
     * business_name_cn.
     */
    public String getBusiness_name_cn() {
        return business_name_cn;
    }

    public void setBusiness_name_cn(String business_name_cn) {
        this.business_name_cn = business_name_cn;
    }

    public String getShopping_date() {
        return shopping_date;
    }

    public void setShopping_date(String shopping_date) {
        this.shopping_date = shopping_date;
    }

    public String getDepart_date() {
        return depart_date;
    }

    public void setDepart_date(String depart_date) {
        this.depart_date = depart_date;
    }

    public String getReturn_date() {
        return return_date;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
    }

    public String getDepart_flight() {
        return depart_flight;
    }

    public void setDepart_flight(String depart_flight) {
        this.depart_flight = depart_flight;
    }

    public String getReturn_flight() {
        return return_flight;
    }

    public void setReturn_flight(String return_flight) {
        this.return_flight = return_flight;
    }

    public String getTraveller_first_name() {
        return traveller_first_name;
    }

    public void setTraveller_first_name(String traveller_first_name) {
        this.traveller_first_name = traveller_first_name;
    }

    public String getTraveller_last_name() {
        return traveller_last_name;
    }

    public void setTraveller_last_name(String traveller_last_name) {
        this.traveller_last_name = traveller_last_name;
    }

    public String getTw_passport() {
        return tw_passport;
    }

    public void setTw_passport(String tw_passport) {
        this.tw_passport = tw_passport;
    }

    public String getTw_entry_certificate() {
        return tw_entry_certificate;
    }

    public void setTw_entry_certificate(String tw_entry_certificate) {
        this.tw_entry_certificate = tw_entry_certificate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    /**
     * This returns the live list, so adding to or removing from it changes this bean's travellers
     * directly.
     */
    public ArrayList<SignUpTravellerBean> getOther_travellers() {
        return other_travellers;
    }

    public void setOther_travellers(ArrayList<SignUpTravellerBean> other_travellers) {
        this.other_travellers = other_travellers;
    }
}
