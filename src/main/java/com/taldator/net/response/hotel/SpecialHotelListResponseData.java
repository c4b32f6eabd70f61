/*
 * Serializable holder of the SpecialHotelListData entries. The list is kept and returned by
 * reference and stays null until set.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 特价酒店返回数据
 */
public class SpecialHotelListResponseData implements Serializable{
    private List<SpecialHotelListData> list;

    public List<SpecialHotelListData> getList() {
        return list;
    }

    public void setList(List<SpecialHotelListData> list) {
        this.list = list;
    }
}
