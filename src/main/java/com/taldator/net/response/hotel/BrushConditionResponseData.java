/*
 * Serializable filter payload with three independent lists: price ranges, star levels, and
 * facilities and location. Each list stays null until it is set.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选条件
 */
public class BrushConditionResponseData implements Serializable{
    /**
     * Each getter hands out the stored list itself, so a caller that edits it changes this bean's
     * contents.
     */
    private List<SortPrice> price;//价格
    private List<SortLevel> level;//星级
    private List<SortFacilities> facilities;//设施和位置
    public List<SortPrice> getPrice() {
        return price;
    }
    public void setPrice(List<SortPrice> price) {
        this.price = price;
    }
    public List<SortLevel> getLevel() {
        return level;
    }
    public void setLevel(List<SortLevel> level) {
        this.level = level;
    }
    public List<SortFacilities> getFacilities() {
        return facilities;
    }
    public void setFacilities(List<SortFacilities> facilities) {
        this.facilities = facilities;
    }

}
