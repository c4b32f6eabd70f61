/*
 * Gathers the inputs for building a journey: a domestic or international flag, a country code and
 * id, chosen cities with a list of integer counts, a long departure value and departure and
 * arrival cities, hotel and traffic priorities, themes, hotel star levels, a direct-flight flag
 * and an input-type code. It only stores these values; nothing is checked or derived here.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;

import java.util.List;

public class MakeJourneyParams extends FreeTrip{
    private int international;
    private String countryCode;
    private long countryId;
    /**
     * citys and cityCounts are separate lists, and nothing here keeps their sizes or order in
     * step, so code that pairs them by index must keep them aligned itself.
     */
    private List<City> citys;
    private List<Integer> cityCounts;
    /**
     * Held as a raw long, with no unit or conversion applied here.
     */
    private long depData;
    private City depCity;
    private City arrCity;
    private int hotelPriority; // 酒店优先
    private int trafficPriority;
    private List<Theme> themes;
    /**
     * Lists are stored by reference, so later changes to a list passed to a setter show through
     * the getter.
     */
    private List<Float> hotelStars;

    private int direct;  // 是否直飞 1代表直飞 0 代表非直飞

    private int keyInType;

    public int getInternational() {
        return international;
    }

    /**
     * Only this setter and setCountryCode return this, so a chain such as
     * setInternational(1).setCountryCode(code) must end there; the other setters return void.
     */
    public MakeJourneyParams setInternational(int international) {
        this.international = international;
        return this;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public MakeJourneyParams setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public List<City> getCitys() {
        return citys;
    }

    public void setCitys(List<City> citys) {
        this.citys = citys;
    }

    public List<Integer> getCityCounts() {
        return cityCounts;
    }

    public void setCityCounts(List<Integer> cityCounts) {
        this.cityCounts = cityCounts;
    }

    public long getDepData() {
        return depData;
    }

    public void setDepData(long depData) {
        this.depData = depData;
    }

    public City getDepCity() {
        return depCity;
    }

    public void setDepCity(City depCity) {
        this.depCity = depCity;
    }

    public City getArrCity() {
        return arrCity;
    }

    public void setArrCity(City arrCity) {
        this.arrCity = arrCity;
    }

    public List<Theme> getThemes() {
        return themes;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    public List<Float> getHotelStars() {
        return hotelStars;
    }

    public void setHotelStars(List<Float> hotelStars) {
        this.hotelStars = hotelStars;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public int getHotelPriority() {
        return hotelPriority;
    }

    public void setHotelPriority(int hotelPriority) {
        this.hotelPriority = hotelPriority;
    }

    public int getTrafficPriority() {
        return trafficPriority;
    }

    public void setTrafficPriority(int trafficPriority) {
        this.trafficPriority = trafficPriority;
    }

    public int getKeyInType() {
        return keyInType;
    }

    public void setKeyInType(int keyInType) {
        this.keyInType = keyInType;
    }
}
