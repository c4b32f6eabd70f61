/*
 * Thin facade over DBBcCountry that adds argument checks before the lookups and builds a
 * rank-ordered list of active countries. It holds no state and has no table of its own.
 */
package com.taldator.main.db.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.taldator.main.db.Cache;

import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;
import java.util.List;

public class DBCountry{
	
	public static long getCountryId(String countryCode) {
		Country country = getCountry(countryCode);

		// Returns -1 both for an empty code and for a code with no active row.
		return country == null ? -1 : country.getCountryId();
	}
	
	
	public static Country getCountry(String countryCode) {
	    return TextUtils.isEmpty(countryCode) ? null :  DBBcCountry .getCountry(countryCode);
	}

	public static Country getCountryById(long countryId) {
	    // Ids of 0 or below give null here, while getCountryCode below rejects only negatives and
	    // still looks up 0.
	    return countryId <= 0 ? null :  DBBcCountry.getCountry(countryId);
	}
	
	public static String getCountryCode(long countryId){
		return countryId < 0 ? null : DBBcCountry.getCountryCode(countryId);
	}

	/**
	 * 是否热门国家
	 *
	 * @param countryCode:国家CODE
	 */
	public static boolean isHotCountry (String countryCode)
	{
		return DBBcCountry.isHotCountry(countryCode);
	}

	/**
	 * 是否热门国家
	 * @param countryid : 国家ID
	 */
	public static boolean isHotCountry (long countryid)
	{
		return DBBcCountry.isHotCountry(countryid);
	}

	/**
	 * 是否为非欧洲国家（continent_id != 2）
	 *
	 * @param countryCode:国家CODE
	 */
	public static  boolean isHotCountryExitEurope (String countryCode)
	{
		return DBBcCountry.isHotCountryExitEurope(countryCode);
	}

	/**
	 * The active countries kept on the device, by their rank.
	 */
	public static List<Country> getAllCountry() {
		List<Country> countries = new ArrayList<Country>();
		// Reads only the ids of active rows in rank order, then loads each full Country by id, one
		// query per row; the cursor is closed in finally even if a load throws.
		Cursor cursor = Cache.openDatabase().rawQuery("select country_id from " + Cache.getTableName(DBBcCountry.class)
				+ " where status = ? order by rank", new String[]{"1"});
		try {
			while (cursor.moveToNext()) {
				Country country = DBBcCountry.getCountry(cursor.getLong(0));
				if (country != null) {
					countries.add(country);
				}
			}
		} finally {
			cursor.close();
		}
		return countries;
	}
}
