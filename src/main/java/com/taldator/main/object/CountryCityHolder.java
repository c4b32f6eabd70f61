/*
 * Builds one flat, Serializable list in which country rows and city rows are mixed and told apart
 * by type, so a single list can show countries with their cities listed beneath them. The static
 * converters build these rows from plain city lists or from CountryAndCities groups, and each row
 * starts unchecked.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.response.ext.CountryAndCities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CountryCityHolder implements Serializable{
    private Country country ;
    private City city ;

    /** 0 ,如果是国家则使用1，否则使用2 表示城市
     * @see #TYPE_COUNTRY
     * @see #TYPE_CITY
     */
    private int type ;

    /**
     * Selection state, separate from type. The converters always set it to false.
     */
    private boolean isCheck ;

    public static final int TYPE_COUNTRY = 1;
    public static final int TYPE_CITY = 2;

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Always returns a non-null list: empty for null or empty input, otherwise one TYPE_CITY row
     * per non-null city.
     */
    public static List<CountryCityHolder> convertCountryCityList(
            List<City> cities){
        List<CountryCityHolder> countryCityHolders = new ArrayList<>();
        addCityToHolder(cities, countryCityHolders);
        return countryCityHolders;
    }

    /**
     * Appends to the list it is given rather than making a new one, so callers control where the
     * city rows fall. Null cities are skipped.
     */
    private static void addCityToHolder(List<City> cities, List<CountryCityHolder> countryCityHolders) {
        if(cities!=null&&cities.size()>0){
            for (City city:cities){
                if (city!=null){
                    CountryCityHolder countryCityHolder = new CountryCityHolder();
                    countryCityHolder.setCity(city);
                    countryCityHolder.setType(CountryCityHolder.TYPE_CITY);
                    countryCityHolder.setCheck(false);

                    countryCityHolders.add(countryCityHolder);

                }
            }
        }
    }


    /**
     * Each group becomes one TYPE_COUNTRY row followed at once by its city rows. For example,
     * groups with 2 cities and 1 city give C1, c, c, C2, c. A group whose country or city list is
     * null is dropped entirely. An empty city list still yields the country row on its own.
     */
    public static List<CountryCityHolder> convertCountryAndCity(
            List<CountryAndCities> countryAndCities){

        List<CountryCityHolder> countryCityHolders = new ArrayList<>();
        if( countryAndCities==null || countryAndCities.size()<=0){
            return countryCityHolders;
        }

        for (CountryAndCities countryAndCity : countryAndCities){
            if (countryAndCity!= null){
                Country country = countryAndCity.getCountry();
                List<City> cities = countryAndCity.getCities();
                if(country != null && cities != null){

                    CountryCityHolder countryCityHolder = new CountryCityHolder();
                    countryCityHolder.setCountry(country);
                    countryCityHolder.setType(CountryCityHolder.TYPE_COUNTRY);
                    countryCityHolder.setCheck(false);
                    countryCityHolders.add(countryCityHolder);

                    addCityToHolder(cities, countryCityHolders);
                }
            }
        }

        return countryCityHolders;

    }
    /**
     * Builds fixed content with no input: ten country rows, each followed by three city rows. That
     * makes 40 entries. One counter shared across both loops gives the cities ids 1 to 30.
     */
    public static List<CountryCityHolder> convertCountryAndCity(
           ){

        List<CountryCityHolder> countryCityHolders = new ArrayList<>();
        long id = 1;
        for (int i=0;i<10;i++){

            CountryCityHolder countryCityHolder = new CountryCityHolder();
            Country country = new Country();
            country.setCountryName("英国");
            countryCityHolder.setCountry(country);
            countryCityHolder.setType(CountryCityHolder.TYPE_COUNTRY);
            countryCityHolder.setCheck(false);
            countryCityHolders.add(countryCityHolder);

                for(int j=0;j<3;j++){
                    CountryCityHolder cc = new CountryCityHolder();
                    City city = new City();
                    city.setCityId(id++);
                    city.setCityName("清迈");
                    cc.setCity(city);
                    cc.setType(CountryCityHolder.TYPE_CITY);
                    cc.setCheck(false);

                    countryCityHolders.add(cc);
                }

        }
        return countryCityHolders;

    }
}
