/*
 * Keeps destination lists in memory for the life of the process: country lists are keyed by a type
 * string and city lists by country code, so screens can reuse them instead of fetching again.
 */
package com.taldator.main.util;

import com.taldator.net.response.DestinationCityData;
import com.taldator.net.response.DestinationIndexLeftData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DestinationCityCacheUtil {

    private volatile static DestinationCityCacheUtil mInstance;
    private static Map<String,ArrayList<DestinationCityData>> cityData;
    private static Map<String,ArrayList<DestinationIndexLeftData>>countryData;

    private DestinationCityCacheUtil(){}

    /**
     * Both maps are created together with the instance, so the save and get methods work only
     * after getInstance has been called once.
     */
    public static DestinationCityCacheUtil getInstance(){
        if (mInstance==null){
            mInstance=new DestinationCityCacheUtil();
            cityData=new HashMap<>();
            countryData=new HashMap<>();
        }
        return mInstance;
    }

    public void saveDestinationCountry(String type,ArrayList<DestinationIndexLeftData>country){
        // Saving under an existing key replaces the earlier list, and a null list may be stored.
        countryData.put(type,country);
    }

    public ArrayList<DestinationIndexLeftData> getDestinationCountry(String type){
        ArrayList<DestinationIndexLeftData>data;
        // Returns null both when the key was never saved and when null was stored for it.
        if (countryData.containsKey(type)){
            data=countryData.get(type);
        }else{
            data=null;
        }
        return data;
    }

    public void saveDestinationCity(String countryCode,ArrayList<DestinationCityData>data){
        cityData.put(countryCode,data);
    }

    public ArrayList<DestinationCityData> getDestinationCity(String countryCode){
        ArrayList<DestinationCityData>data;
        if (cityData.containsKey(countryCode)){
            data=cityData.get(countryCode);
        }else{
            data=null;
        }
        return data;
    }

}
