/*
 * Holds one traveller's identity and document details as private fields: eighteen strings, a
 * boolean isFill and a list of TravelImage entries. Every setter returns this, so a traveller can
 * be built in one chained expression, and the nested TravelImage follows the same pattern for its
 * url. ChuXingRenSubmitRequestData keeps a list of these objects, and ChuXingRenSubmitRequestVo
 * wraps that object as its data.
 */
package com.taldator.net.request.holiday;

import java.io.Serializable;
import java.util.List;

public class Travellers  implements Serializable {

    /**
     * The string fields stay null until their setter runs, and nothing here checks their format,
     * so birthday, issue_date and validity_date are sent in whatever form the caller used.
     */
    private String travel_id;
    private String travel_type;
    /**
     * This is a primitive, so a new traveller reads false rather than null.
     */
    private boolean isFill;
    private String info_type;
    private String name_cn;
    private String first_name_pinyin;
    private String last_name_pinyin;
    private String sex;
    private String birthday;
    private String home_town_country;
    private String home_town_city;
    private String card_type;
    private String id_number;
    private String visa_type;
    private String place_of_issue;
    private String place_of_issue_province;
    private String issue_date;
    private String validity_date;
    private String nationality;
    /**图片**/
    private List<TravelImage> image_info;

    /**
     *
     * @return info_type
     */
    public String getInfo_type() {
        return info_type;
    }

    /**
     *
     * @param info_type
     */
    public Travellers setInfo_type(String info_type) {
        this.info_type = info_type;
        // Returns this so the next setter can follow, e.g. new
        // Travellers().setInfo_type(t).setName_cn(n).setSex(s).
        return  this;
    }

    public List<TravelImage> getImage_info() {
        return image_info;
    }

    public Travellers setImage_info(List<TravelImage> image_info) {
        // Keeps the caller's list reference rather than a copy, so images added to that list later
        // also appear here; passing null clears it.
        this.image_info = image_info;
        return this;
    }

    /**
     * Follows the JavaBeans boolean form: isFill() and setFill describe a property named fill,
     * while the field itself is named isFill.
     */
    public boolean isFill() {
        return isFill;
    }

    public Travellers setFill(boolean fill) {
        // No this. prefix is needed because the parameter is named fill, so it cannot shadow the
        // field isFill.
        isFill = fill;
        return this;
    }

    public String getTravel_id() {
        return travel_id;
    }

    public Travellers setTravel_id(String travel_id) {
        this.travel_id = travel_id;
        return  this;
    }

    public String getTravel_type() {
        return travel_type;
    }

    public Travellers setTravel_type(String travel_type) {
        this.travel_type = travel_type;
        return  this;
    }

    public String getName_cn() {
        return name_cn;
    }

    public Travellers setName_cn(String name_cn) {
        this.name_cn = name_cn;
        return  this;
    }

    public String getFirst_name_pinyin() {
        return first_name_pinyin;
    }

    public Travellers setFirst_name_pinyin(String first_name_pinyin) {
        this.first_name_pinyin = first_name_pinyin;
        return  this;
    }

    public String getLast_name_pinyin() {
        return last_name_pinyin;
    }

    public Travellers setLast_name_pinyin(String last_name_pinyin) {
        this.last_name_pinyin = last_name_pinyin;
        return  this;
    }

    public String getSex() {
        return sex;
    }

    public Travellers setSex(String sex) {
        this.sex = sex;
        return  this;
    }

    public String getBirthday() {
        return birthday;
    }

    public Travellers setBirthday(String birthday) {
        this.birthday = birthday;
        return  this;
    }

    public String getHome_town_country() {
        return home_town_country;
    }

    public Travellers setHome_town_country(String home_town_country) {
        this.home_town_country = home_town_country;
        return  this;
    }

    public String getHome_town_city() {
        return home_town_city;
    }

    public Travellers setHome_town_city(String home_town_city) {
        this.home_town_city = home_town_city;
        return  this;
    }

    public String getCard_type() {
        return card_type;
    }

    public Travellers setCard_type(String card_type) {
        this.card_type = card_type;
        return  this;
    }

    public String getId_number() {
        return id_number;
    }

    /**
     * id_number is a String, so leading zeros or trailing letters in a document number are kept
     * exactly as given.
     */
    public Travellers setId_number(String id_number) {
        this.id_number = id_number;
        return  this;
    }

    public String getVisa_type() {
        return visa_type;
    }

    public Travellers setVisa_type(String visa_type) {
        this.visa_type = visa_type;
        return  this;
    }

    public String getPlace_of_issue() {
        return place_of_issue;
    }

    public Travellers setPlace_of_issue(String place_of_issue) {
        this.place_of_issue = place_of_issue;
        return  this;
    }

    public String getPlace_of_issue_province() {
        return place_of_issue_province;
    }

    public Travellers setPlace_of_issue_province(String place_of_issue_province) {
        this.place_of_issue_province = place_of_issue_province;
        return  this;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public Travellers setIssue_date(String issue_date) {
        this.issue_date = issue_date;
        return  this;
    }

    public String getValidity_date() {
        return validity_date;
    }

    public Travellers setValidity_date(String validity_date) {
        this.validity_date = validity_date;
        return  this;
    }

    public String getNationality() {
        return nationality;
    }

    public Travellers setNationality(String nationality) {
        this.nationality = nationality;
        return  this;
    }

    /**
     * The class is static, so an image can be created without a Travellers instance. It implements
     * Serializable because Java serialization of a Travellers also reaches the images in its list.
     */
    public static class TravelImage implements Serializable {
        /**
         * The field has no modifier, so it is package-private; code outside this package can reach
         * it only through getUrl and setUrl.
         */
        String url;

        public String getUrl() {
            return url;
        }

        public TravelImage setUrl(String url) {
            // Returns this, matching the chained setters of Travellers.
            this.url = url;
            return this;
        }
    }



}
