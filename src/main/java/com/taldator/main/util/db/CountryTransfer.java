/*
 * Converts one network destination-list entry into a Country by copying its id, name and country
 * code. A null input yields an empty Country rather than null.
 */
package com.taldator.main.util.db;

import com.taldator.net.response.DestinationIndexLeftData;
import com.up.freetrip.domain.metadata.Country;

/**
 * 目的地列表左边item 数据转换工具类
 */
public class CountryTransfer {
    public static Country transfer(DestinationIndexLeftData countryNet){
        Country country = new Country();
        if(countryNet!=null){
            country.setCountryId(countryNet.getCountryid());
            country.setCountryName(countryNet.getName());
            country.setCountryCode(countryNet.getCountry_code());
        }
        return country;
    }
}
