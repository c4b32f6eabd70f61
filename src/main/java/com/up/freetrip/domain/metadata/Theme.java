/*
 * Bean for a play theme tied to one Country: id, name, English name, description, type and three
 * URLs. Id and type are boxed Long and Integer, so unlike int fields they can be null, meaning not
 * set, and unboxing them while null throws NullPointerException.
 */
package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;

/**
 * 玩法主题（如购物、美食），按国家划分
 */
public class Theme extends FreeTrip {

    private Long themeId;

    private String themeName;

    /**
     * url, pressUrl and overUrl are three separate URL fields; this class only stores them and
     * never derives one from another.
     */
    private String url;

    private String description;

    private Integer type;

    private String englishName;

    private String pressUrl;

    private String overUrl;

    /**
     * Each theme points to a single country, which matches the class comment that themes are
     * divided by country.
     */
    private Country country;

    public Long getThemeId() {
        return themeId;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getPressUrl() {
        return pressUrl;
    }

    public void setPressUrl(String pressUrl) {
        this.pressUrl = pressUrl;
    }

    public String getOverUrl() {
        return overUrl;
    }

    public void setOverUrl(String overUrl) {
        this.overUrl = overUrl;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }
}
