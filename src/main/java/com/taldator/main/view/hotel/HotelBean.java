/*
 * A plain value holder with no checks: id and desc start null and selected starts false until set.
 * Each choice keeps its own selected flag, and nothing here clears the flags of other choices.
 */
package com.taldator.main.view.hotel;

/**
 * One choice of the hotel list's filters (sort, price, star level, facility): its id, the text shown
 * and whether it is picked.
 */
public class HotelBean {

    private String id;
    private String desc;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
