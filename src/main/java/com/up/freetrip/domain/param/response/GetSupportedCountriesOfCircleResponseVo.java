/*
 * Response type extending ResponseVo whose data holder lists CountryAndCity pairs, each pairing
 * one Country with one City.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.ResponseVo;

import java.util.List;

/**
 * @Description 获取圈子支持的国家和城市响应vo
 */
public class GetSupportedCountriesOfCircleResponseVo extends ResponseVo{
    public GetSupportedCountriesOfCircleResponseData data;

    public static class GetSupportedCountriesOfCircleResponseData{
        public List<CountryAndCity> countryAndCities;
    }

    /**
     * Unlike the data holder, this pair extends FreeTrip, so each entry also carries FreeTrip's
     * inherited members.
     */
    public static class CountryAndCity extends FreeTrip{
        public Country country;
        public City city;
    }
}
