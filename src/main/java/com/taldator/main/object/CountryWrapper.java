/*
 * Wraps a Country for selection lists with a checked flag, a copy of the country id, and a city
 * count. Static converters wrap a single country or a whole list.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;
import java.util.List;

public class CountryWrapper extends FreeTrip {
    private Country country;

    private boolean isChecked;

    private long countryId;

    private int cityCount ;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public int getCityCount() {
        return cityCount;
    }

    public void setCityCount(int cityCount) {
        this.cityCount = cityCount;
    }

    /**
     * Returns null for a null country. Only the country and its id are filled in, so isChecked
     * stays false and cityCount stays 0 until set.
     */
    public static CountryWrapper convert2Wrapper(Country country){

        if(country == null){
            return null;
        }

        CountryWrapper wrapper = new CountryWrapper();
        wrapper.setCountry(country);
        wrapper.setCountryId(country.getCountryId());
        return wrapper;
    }

    /**
     * Returns null, not an empty list, for a null list. A null element becomes a null entry,
     * because the single-country converter returns null for it.
     */
    public static List<CountryWrapper> convert2Wrapper(List<Country> countrys){
        if(countrys == null){
            return null;
        }

        List<CountryWrapper> lists = new ArrayList<>();
        for(Country c:countrys){
            lists.add(convert2Wrapper(c));
        }

        return lists;
    }
}
