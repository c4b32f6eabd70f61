/*
 * City entry for a selectable list, with a cityID, its nameCn and a selection flag. Unlike most
 * beans here, every field is writable, so callers can toggle selection and edit entries in place.
 * Because the class is Serializable, a list of entries can be serialized with each checked state
 * kept.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GetVisaCityResponseData implements Serializable {

    private String cityID;
    /**
     * Selection state of the city in the list, read directly and through isChecked(). false by
     * default.
     */
    public boolean isChecked;
    private String nameCn;

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Writes the same public field that isChecked() returns, so a direct field write and this
     * setter have the same effect.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }
}
