/*
 * Response for advertised holiday destinations. getData() returns a list of DataBean groups, each
 * with a content list of ContentBean entries. Each entry carries an image and a link, plus a
 * nested CityBean and CountryBean that hold names and the country code. All fields are read-only,
 * and any level of this tree can be null, so a reader walking data, then content, then city or
 * country must check each step.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.util.List;

public class HolidayAdInfoResponseVo extends ResponseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            /**
             * The nested city bean holds only name_cn, so the city id has to be read from this
             * entry's city_id instead.
             */
            private CityBean city;
            private String city_id;
            private CountryBean country;
            private String image;
            private String link;
            private String multiple;
            private String name_cn;

            public CityBean getCity() {
                return city;
            }

            public String getCity_id() {
                return city_id;
            }

            public CountryBean getCountry() {
                return country;
            }

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }

            public String getMultiple() {
                return multiple;
            }

            public String getName_cn() {
                return name_cn;
            }

            public static class CityBean {

                private String name_cn;

                public String getName_cn() {
                    return name_cn;
                }
            }

            /**
             * Country part of an entry, with a country_code and a name_cn, both read-only.
             */
            public static class CountryBean {

                private String country_code;
                private String name_cn;

                public String getCountry_code() {
                    return country_code;
                }

                public String getName_cn() {
                    return name_cn;
                }
            }
        }
    }
}
