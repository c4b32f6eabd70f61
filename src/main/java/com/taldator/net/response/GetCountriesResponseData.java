/*
 * Holds a list of CountryInfo entries in the field list and serves as the payload of
 * GetFlightCountriesResponseVo, staying null until setList runs.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用来获得返回参数
 *
 */
public class GetCountriesResponseData implements Serializable{

    /**数据内容*/
    private ArrayList<CountryInfo> list;

    public ArrayList<CountryInfo> getList() {
        return list;
    }

    public void setList(ArrayList<CountryInfo> list) {
        this.list = list;
    }


}
