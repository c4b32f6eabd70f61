/*
 * Holds a list of FlightCity entries as the Serializable payload of GetFlightCityResponseVo, and
 * the list is null until setList assigns it.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFlightCityResponseVoData implements Serializable{

    /**
     * 城市列表
     */
    private ArrayList<FlightCity> list;

    public ArrayList<FlightCity> getList() {
        return list;
    }

    public void setList(ArrayList<FlightCity> list) {
        this.list = list;
    }

}
