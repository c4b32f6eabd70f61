/*
 * Holds a country code and a country name as strings. The code field and its accessors are spelled
 * countycode, so anything that maps by name must use that spelling.
 */
package com.taldator.javascript.JsonBean;

public class VisaEnvalutedBean
{
	private String countycode;
	private String countryName;
	public String getCountycode()
	{
		return countycode;
	}
	public void setCountycode(String countycode)
	{
		this.countycode = countycode;
	}
	public String getCountryName()
	{
		return countryName;
	}
	public void setCountryName(String countryName)
	{
		this.countryName = countryName;
	}
}
