/*
 * Wraps a City with a checked flag for selection lists, and provides static helpers to wrap a list
 * of cities and to find a holder's index by city id.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;
import java.util.List;

public class CityHolder extends FreeTrip {

    private City mCity;
    private boolean isChecked ;

    public City getCity() {
        return mCity;
    }

    public void setCity(City mCity) {
        this.mCity = mCity;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Linear scan that returns the first index whose city id matches, or -1 for a null or empty
     * list or when nothing matches. Every holder must have a city set, because getCity() is
     * dereferenced directly.
     */
    public static int findPositionById(List<CityHolder> holders, long cityId){
        if(holders == null||holders.size()<=0){
            return -1;
        }


        for(int i =0;i<holders.size();i++){

            CityHolder holder =holders.get(i);
            if(holder.getCity().getCityId()==cityId){
                return i;
            }
        }


        return -1;
    }
    /**
     * Returns null, not an empty list, for null or empty input. Otherwise it returns one unchecked
     * holder per city, in input order, with null cities wrapped as they are.
     */
    public static List<CityHolder> convert2Holder(List<City> cities) {

        List<CityHolder> list = null;
        if (cities == null || cities.size() <= 0) {
            return list;
        }

        list = new ArrayList<>();
        for (City c : cities) {
            CityHolder holder = new CityHolder();
            holder.setCity(c);
            list.add(holder);
        }
        return list;
    }

}
