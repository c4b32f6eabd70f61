/*
 * Holds a country_config list of CountryInfo together with md5sum and is_update strings and a
 * person count. The class only stores these values; no code here computes or compares the
 * checksum, reads the flag or counts the list.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class HotCountryData {

    private String md5sum;
    /**
     * A string rather than a boolean, so callers have to compare its text and treat null as a
     * possible value.
     */
    private String is_update;
    private ArrayList<CountryInfo> country_config;
    private String visaPersonCount;	//最新签证办理人数

    public String getMd5sum() {
        return md5sum;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

	public ArrayList<CountryInfo> getCountry_config() {
		return country_config;
	}

	public void setCountry_config(ArrayList<CountryInfo> country_config) {
		this.country_config = country_config;
	}

	public String getVisaPersonCount() {
		return visaPersonCount;
	}

	public void setVisaPersonCount(String visaPersonCount) {
		this.visaPersonCount = visaPersonCount;
	}

}
