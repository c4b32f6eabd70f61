/*
 * One named group of HotelCity entries: a category name string plus its list of cities.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 酒店热门城市信息
 */

public class HotCityOfHotelData implements Serializable{
    private String categoryName;
    private List<HotelCity> cities;

    /**
     * The name is read through getCategory_name, not getCategoryName, so callers must use this
     * exact method even though the setter is setCategoryName.
     */
    public String getCategory_name() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<HotelCity> getCities() {
        return cities;
    }
    public void setCities(List<HotelCity> cities) {
        this.cities = cities;
    }
}
