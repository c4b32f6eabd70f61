/*
 * Serializable record of one traveller's personal and travel-document details: names, birth data,
 * contact numbers, passport and signing data, body measurements and a list of certificates. Most
 * fields have both a getter and a setter, so screens can load a record, edit single fields and
 * hand the whole object on. A few fields can be read but not set, and uid can be set but not read,
 * and any change to this class has to keep that one-way access in mind.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every value except the two flags and the certificate list is a String, so dates, heights,
 * weights and shoe sizes arrive as text and must be parsed by the caller before any arithmetic.
 */
public class PassengerInfData implements Serializable {

    private String birth_place;
    private String birthday;
    /**
     * cardType has only a getter; no method of this class changes it after the object is filled.
     */
    private String cardType;
    /**
     * Holds the certificates as PassengerInfDataCards; null until set, and shared by reference
     * with whatever list was passed to setCertificates.
     */
    private ArrayList<PassengerInfDataCards> certificates;
    private String country;
    /**
     * Primitive flag, so it reads false whenever the source gave no value; a missing value and an
     * explicit false look the same.
     */
    private boolean deliconflag;
    private String e_name;
    private String e_xing;
    private String email;
    private String emergency_tel;
    /**
     * This expire_date sits at record level, apart from the expiredate each certificate carries;
     * the class does not keep the two in step.
     */
    private String expire_date;
    /**
     * Same default as deliconflag: false when absent.
     */
    private boolean foreign;
    private String id;
    private String mobile;
    private String name;
    private String name_spell;
    /**
     * nationality and nationality_name, like sign_country and sign_country_name, have getters
     * only, so code editing a passenger cannot change them through this class.
     */
    private String nationality;
    private String nationality_name;
    private String passport_no;
    private String phone;
    private String position;
    private String sex;
    private String sign_country;
    private String sign_country_name;
    private String sign_date;
    private String sign_place;
    private String travel_id;
    /**
     * A certificate in certificates holds its own traveller_entry_img; the two are set
     * independently.
     */
    private String traveller_entry_img;
    private String traveller_height;
    private String traveller_shoe_size;
    private String traveller_type;
    private String traveller_wechat;
    private String traveller_weight;
    /**
     * uid has a setter but no getter; once set it can only be read back through serialization or
     * reflection.
     */
    private String uid;

    public String getBirth_place() {
        return birth_place;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * Returns the stored list itself, so adding or removing entries changes this record directly.
     */
    public ArrayList<PassengerInfDataCards> getCertificates() {
        return certificates;
    }

    /**
     * Stores the given reference without copying; later changes to the caller's list show up here,
     * and passing null clears the certificates.
     */
    public void setCertificates(ArrayList<PassengerInfDataCards> certificates) {
        this.certificates = certificates;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isDeliconflag() {
        return deliconflag;
    }

    public void setDeliconflag(boolean deliconflag) {
        this.deliconflag = deliconflag;
    }

    public String getE_name() {
        return e_name;
    }

    public void setE_name(String e_name) {
        this.e_name = e_name;
    }

    public String getE_xing() {
        return e_xing;
    }

    public void setE_xing(String e_xing) {
        this.e_xing = e_xing;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmergency_tel() {
        return emergency_tel;
    }

    public void setEmergency_tel(String emergency_tel) {
        this.emergency_tel = emergency_tel;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public boolean isForeign() {
        return foreign;
    }

    public void setForeign(boolean foreign) {
        this.foreign = foreign;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_spell() {
        return name_spell;
    }

    public void setName_spell(String name_spell) {
        this.name_spell = name_spell;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNationality_name() {
        return nationality_name;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign_country() {
        return sign_country;
    }

    public String getSign_country_name() {
        return sign_country_name;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }

    public String getSign_place() {
        return sign_place;
    }

    public void setSign_place(String sign_place) {
        this.sign_place = sign_place;
    }

    public String getTravel_id() {
        return travel_id;
    }

    public void setTravel_id(String travel_id) {
        this.travel_id = travel_id;
    }

    public String getTraveller_entry_img() {
        return traveller_entry_img;
    }

    public void setTraveller_entry_img(String traveller_entry_img) {
        this.traveller_entry_img = traveller_entry_img;
    }

    public String getTraveller_height() {
        return traveller_height;
    }

    public void setTraveller_height(String traveller_height) {
        this.traveller_height = traveller_height;
    }

    public String getTraveller_shoe_size() {
        return traveller_shoe_size;
    }

    public void setTraveller_shoe_size(String traveller_shoe_size) {
        this.traveller_shoe_size = traveller_shoe_size;
    }

    public String getTraveller_type() {
        return traveller_type;
    }

    public void setTraveller_type(String traveller_type) {
        this.traveller_type = traveller_type;
    }

    public String getTraveller_wechat() {
        return traveller_wechat;
    }

    public void setTraveller_wechat(String traveller_wechat) {
        this.traveller_wechat = traveller_wechat;
    }

    public String getTraveller_weight() {
        return traveller_weight;
    }

    public void setTraveller_weight(String traveller_weight) {
        this.traveller_weight = traveller_weight;
    }

    /**
     * The only way to assign uid from code, since there is no matching getter.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }
}
