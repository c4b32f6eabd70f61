/*
 * A selectable sort option for POI lists: a display name, the sort type value it stands for, and
 * whether it is the checked option.
 */
package com.taldator.main.object;

public class PoiSortType {
    private boolean checked;
    private String name;
    private int sortType;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
