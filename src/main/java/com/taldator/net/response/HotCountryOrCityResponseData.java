/*
 * Wraps a list of hot-destination entries. Each ContentBean carries a city and a country, both
 * typed as HotCountryOrCity, next to flat city_id and country_id strings and a multiple value.
 */
package com.taldator.net.response;

import java.util.List;

public class HotCountryOrCityResponseData {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * The flat ids here and the ids inside the nested beans are separate fields, and nothing keeps
     * them in step, so calling a setter on a nested object leaves this entry's city_id and
     * country_id unchanged.
     */
    public static class ContentBean {

        private HotCountryOrCity city;
        private String city_id;
        private HotCountryOrCity country;
        private String country_id;
        private String multiple;

        public HotCountryOrCity getCity() {
            return city;
        }

        public String getCity_id() {
            return city_id;
        }

        public HotCountryOrCity getCountry() {
            return country;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getMultiple() {
            return multiple;
        }
    }
}
