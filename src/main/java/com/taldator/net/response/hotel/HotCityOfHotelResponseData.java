/*
 * Serializable holder of the HotCityOfHotelData groups, each of which carries its own category
 * name and city list.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 酒店热门城市
 */
public class HotCityOfHotelResponseData implements Serializable{
    private List<HotCityOfHotelData> list;

    public List<HotCityOfHotelData> getList() {
        return list;
    }

    public void setList(List<HotCityOfHotelData> list) {
        this.list = list;
    }
}
