/*
 * Pairs a list of Country entries with a country_config_md5sum string; the two are set
 * independently, so nothing here keeps the sum in step with the list.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 国家页国家表
 */
public class CountryData {
	private ArrayList<Country> country_config;
	private String country_config_md5sum;

	public ArrayList<Country> getCountry_config() {
		return country_config;
	}

	public void setCountry_config(ArrayList<Country> country_config) {
		this.country_config = country_config;
	}

	public String getCountry_config_md5sum() {
		return country_config_md5sum;
	}

	public void setCountry_config_md5sum(String country_config_md5sum) {
		this.country_config_md5sum = country_config_md5sum;
	}

}
