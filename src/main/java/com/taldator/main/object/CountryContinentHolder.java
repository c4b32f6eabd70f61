/*
 * Models a row of the country list that is either a country or a continent and carries a check
 * flag; convertCountryContinent turns a plain country list into such rows, all of type 1 and
 * unchecked.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the country list of journey making: a country (type 1, country set) or a whole
 * continent (type 2, continent set), shown by its name.
 */
public class CountryContinentHolder {

    /**
     * Tells a reader which of continent and country to use; rows from convertCountryContinent
     * always have type 1 and no continent.
     */
    private int type;// 1 国家 2 大洲
    private BcContinent continent;
    private Country country;
    private boolean check;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BcContinent getContinent() {
        return continent;
    }

    public void setContinent(BcContinent continent) {
        this.continent = continent;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * One unchecked country row per entry, in the same order, so a position in the result is the
     * same position in countries (a null entry gives a row without a country). Null gives an empty
     * list.
     */
    public static List<CountryContinentHolder> convertCountryContinent(List<Country> countries) {
        List<CountryContinentHolder> holders = new ArrayList<>();
        if (countries != null) {
            // A new holder is made for every entry, so checking one row never changes another;
            // e.g. two countries give two rows, both type 1 and unchecked.
            for (Country country : countries) {
                CountryContinentHolder holder = new CountryContinentHolder();
                holder.setType(1);
                holder.setCountry(country);
                holder.setCheck(false);
                holders.add(holder);
            }
        }
        return holders;
    }
}
