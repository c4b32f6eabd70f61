/*
 * Holds a cityList of DestinationCityData entries as the payload of
 * GetDestinationCityListResponseVo, and the list stays null until setCityList assigns it.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 用来获得返回参数
 *
 */
public class GetDestinationCityListResponseData {


    /**数据内容*/
    private ArrayList<DestinationCityData> cityList;

    public ArrayList<DestinationCityData> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<DestinationCityData> cityList) {
        this.cityList = cityList;
    }
}
