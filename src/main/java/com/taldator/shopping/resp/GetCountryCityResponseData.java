/*
 * Holds one country for a city picker: its name, its checked flag and its list of nested City
 * entries, each with a code, a name and its own flag. Both flags start false, and no code here
 * ties the country's flag to its cities' flags.
 */
package com.taldator.shopping.resp;

import java.util.List;

public class GetCountryCityResponseData {
    private List<City> citys;
    private boolean checked;
    private String countryName;

    public List<City> getCitys() {
        return citys;
    }

    public void setCitys(List<City> citys) {
        this.citys = citys;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public static class City {
        private boolean checked;
        private String cityCode;
        private String cityName;

        /**
         * The boolean getter is named getChecked here, while the outer class names its own
         * isChecked, so each class must be called with its own spelling.
         */
        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
