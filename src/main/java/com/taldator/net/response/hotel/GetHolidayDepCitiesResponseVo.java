/*
 * ResponseVo whose data splits departure cities into a hot list and an other list, both made of
 * the same HolidayDepCity type. Unlike the surrounding beans, HolidayDepCity has setters, so a
 * caller can change a city's code, id or name after it is built. The lists are returned as stored,
 * so those changes also show through getData. All nested types are serializable.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;
import java.io.Serializable;
import java.util.List;

public class GetHolidayDepCitiesResponseVo extends ResponseVo {

    private GetHolidayDepCitiesResponseData data;

    public GetHolidayDepCitiesResponseData getData() {
        return data;
    }

    public static class GetHolidayDepCitiesResponseData implements Serializable {

        private List<HolidayDepCity> hotDepCity;
        private List<HolidayDepCity> otherDepCity;

        public List<HolidayDepCity> getHotDepCity() {
            return hotDepCity;
        }

        public List<HolidayDepCity> getOtherDepCity() {
            return otherDepCity;
        }

        /**
         * Shared by both lists, so the same city type and setters serve either section.
         */
        public static class HolidayDepCity implements Serializable {

            private String cityCode;
            private String cityId;
            private String cityName;

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }
        }
    }
}
