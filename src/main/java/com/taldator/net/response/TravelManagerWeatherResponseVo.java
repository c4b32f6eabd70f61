/*
 * Extends ResponseVo with data as a bare ArrayList of TravelManagerWeatherItem rather than a
 * wrapper object; getData returns that same list, or null.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class TravelManagerWeatherResponseVo extends ResponseVo {
    private ArrayList<TravelManagerWeatherItem> data;

    public ArrayList<TravelManagerWeatherItem> getData() {
        return data;
    }

    public void setData(ArrayList<TravelManagerWeatherItem> data) {
        this.data = data;
    }
}
