/*
 * Describes a country with continent_display, continent_id, country, country_code, country_id,
 * english_name, icon_img_url, pinyin and jianpin strings, plus a mutable isSelected flag. Unlike
 * most classes beside it, every field has a setter, so instances can be built or edited in code as
 * well as read. TravelListsResponseItem holds one as its country, and
 * TravelManagerOrderCountryData holds a list of them.
 */
package com.taldator.net.response;

public class TravelListsResponseItemCountry {

    private String continent_display;
    private String continent_id;
    private String country;
    private String country_code;
    private String country_id;
    private String english_name;
    private String icon_img_url;
    /**
     * The only non-string field. It starts false and is changed through setIsSelected, while the
     * getter is named isSelected.
     */
    private boolean isSelected;
    /**
     * Stored and returned unchanged; nothing here derives it from country or pinyin.
     */
    private String jianpin;
    private String pinyin;

    public String getContinent_display() {
        return continent_display;
    }

    public void setContinent_display(String continent_display) {
        this.continent_display = continent_display;
    }

    public String getContinent_id() {
        return continent_id;
    }

    public void setContinent_id(String continent_id) {
        this.continent_id = continent_id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getIcon_img_url() {
        return icon_img_url;
    }

    public void setIcon_img_url(String icon_img_url) {
        this.icon_img_url = icon_img_url;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getJianpin() {
        return jianpin;
    }

    public void setJianpin(String jianpin) {
        this.jianpin = jianpin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
