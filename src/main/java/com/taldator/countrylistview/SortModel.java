/*
 * Holds one entry of the country and city list as mutable fields: name, English name, sort
 * letters, image URL, continent display name and a hidden-line flag. Each field has a plain getter
 * and setter with no validation.
 */
package com.taldator.countrylistview;

/**
 * 国家 城市
 */
public class SortModel {

    /**
     * Every string field starts as null and hiddenLine starts as false, and nothing here checks
     * that they are set before use.
     */
    private String name;
    private String english_name;
    private String sortLetters;
    private String imageUrl;
    private String continent_display;  //洲 的名称
    private boolean hiddenLine;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isHiddenLine() {
        return hiddenLine;
    }

    public void setHiddenLine(boolean hiddenLine) {
        this.hiddenLine = hiddenLine;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getContinent_display() {
        return continent_display;
    }

    public void setContinent_display(String continent_display) {
        this.continent_display = continent_display;
    }
}
