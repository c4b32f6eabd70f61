/*
 * Holds one passport record as fourteen text fields, each with a getter that returns the stored
 * value and a setter that replaces it. No field is parsed or checked, so dates, sex and totals
 * stay as the strings supplied, and any field never set reads as null. It implements Serializable
 * so an instance can be written with Java serialization; no serialVersionUID is declared, so the
 * runtime derives one from the class shape and changes to the fields change that value.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class TravelManagerPassportData implements Serializable{
    /**
     * Identifier fields such as this one, uid and visa_id are opaque strings; the class neither
     * compares nor validates any of them.
     */
    private String passport_id;
    private String uid;
    private String realname_cn;
    private String realname_pinyin;
    private String sex;
    private String birthday;
    private String passport_no;
    /**
     * sign_date and expiry_date are kept as text, so any date comparison must parse them first;
     * nothing here checks their format or that one precedes the other.
     */
    private String sign_date;
    private String expiry_date;
    private String birth_place;
    private String sign_place;
    private String sign_picture;
    /**
     * visa_total is a String rather than a number, so a reader must convert it and handle null or
     * non-numeric text.
     */
    private String visa_total;
    private String visa_id;

    public String getPassport_id() {
        return passport_id;
    }

    public void setPassport_id(String passport_id) {
        this.passport_id = passport_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealname_cn() {
        return realname_cn;
    }

    public void setRealname_cn(String realname_cn) {
        this.realname_cn = realname_cn;
    }

    public String getRealname_pinyin() {
        return realname_pinyin;
    }

    public void setRealname_pinyin(String realname_pinyin) {
        this.realname_pinyin = realname_pinyin;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public String getSign_place() {
        return sign_place;
    }

    public void setSign_place(String sign_place) {
        this.sign_place = sign_place;
    }

    public String getSign_picture() {
        return sign_picture;
    }

    public void setSign_picture(String sign_picture) {
        this.sign_picture = sign_picture;
    }

    public String getVisa_total() {
        return visa_total;
    }

    public void setVisa_total(String visa_total) {
        this.visa_total = visa_total;
    }

    public String getVisa_id() {
        return visa_id;
    }

    public void setVisa_id(String visa_id) {
        this.visa_id = visa_id;
    }
}
