/*
 * A continent record with its id, name, English name and a status, plus a check flag that a
 * selectable list can toggle; it has no behaviour beyond getters and setters.
 */
package com.taldator.main.object;

public class BcContinent {
    /**
     * Selection state for a list row, separate from the continent's own data; false until set.
     */
    private boolean check;
    private String continentName;
    private long continentId;
    private String englishName;
    /**
     * Boxed, so it is null when no status was given.
     */
    private Integer status;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getContinentName() {
        return continentName;
    }

    public void setContinentName(String continentName) {
        this.continentName = continentName;
    }

    public long getContinentId() {
        return continentId;
    }

    public void setContinentId(long continentId) {
        this.continentId = continentId;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
