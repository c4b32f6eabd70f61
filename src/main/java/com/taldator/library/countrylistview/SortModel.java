/*
 * Plain getters and setters with no logic of their own. PinyinComparator orders entries by
 * sortLetters, then by name.
 */
package com.taldator.library.countrylistview;

/**
 * One row of a letter-grouped country list: the name, the letter of its group, and what the row
 * shows beside them.
 */
public class SortModel {

    /**
     * Breaks ties within a letter group in PinyinComparator; null compares as an empty string.
     */
    private String name;
    /**
     * Compared as a whole string; null sorts with the "#" group, after all letters.
     */
    private String sortLetters;
    private String imageUrl;
    private String english_name;
    private String continent_display;
    private String country_name_cn;
    private String country_name_en;
    /** True for the last row of its letter group (no divider under it). */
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

    public String getCountry_name_cn() {
        return country_name_cn;
    }

    public String getCountry_name_en() {
        return country_name_en;
    }

    public boolean isHiddenLine() {
        return hiddenLine;
    }

    /**
     * Set by whoever builds the list; nothing in this class derives it from the neighbouring
     * entries.
     */
    public void setHiddenLine(boolean hiddenLine) {
        this.hiddenLine = hiddenLine;
    }
}
