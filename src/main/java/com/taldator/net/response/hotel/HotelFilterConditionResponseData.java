/*
 * Serializable filter-condition payload with four independent lists: price ranges, star levels,
 * facilities and location, and sort options. The first three have the same types as in
 * BrushConditionResponseData.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;
import java.util.List;

public class HotelFilterConditionResponseData implements Serializable {

   private List<SortPrice> price;//价格
   private List<SortLevel> level;//星级
   private List<SortFacilities>  facilities;//设施和位置
   /**
    * Sort options arrive as a list, just like the filters. The list stays null until set and is
    * returned as the same instance.
    */
   private List<Sort> sort;//排序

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

    public List<Sort> getSort() {
        return sort;
    }

    public void setSort(List<Sort> sort) {
        this.sort = sort;
    }

}
