/*
 * Serializable holder of one list of HotelCity entries. The list is stored and returned as the
 * same instance, with no copy and no null check.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 酒店所有城市信息
 */
public class AllHotelCityResponseData implements Serializable{
    private List<HotelCity> list;

    public List<HotelCity> getList() {
        return list;
    }

    public void setList(List<HotelCity> list) {
        this.list = list;
    }
}
