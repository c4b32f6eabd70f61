/*
 * Keeps four small SQLite search-history tables, for destination and departure searches in two
 * holiday modes, through one shared helper. Each insert method first reads its whole table with
 * the matching getAll method and returns early if a row with the same name exists. Otherwise it
 * deletes the lowest-id row when eight or more rows exist, and then inserts the new row. Every
 * method opens its own database handle and closes it before returning, so the read inside an
 * insert is finished before the write handle is opened.
 */
package com.taldator.main.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.taldator.bean.Destination;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.db.elverex.NTSqliteHelper;
import com.taldator.main.db.elverex.model.HolidayDestinationSearchHistory;
import com.taldator.net.response.hotel.GetHolidayDepCitiesResponseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟团游 定制游-目的地搜索 搜索记录
 */
public class HolidaySearchHistoryUtil {
	/**
	 * Single helper reused by every method; each call asks it for a fresh database handle rather
	 * than keeping one open.
	 */
	private NTSqliteHelper ntSqliteHelper;

	/**
	 * Builds the helper from the given context, passing null name and factory and version 0
	 * exactly as shown; the shared instance passes the application object as the context.
	 */
	public HolidaySearchHistoryUtil(Context context) {

		this.ntSqliteHelper = new NTSqliteHelper(context, null, null, 0);
	}

	/**
	 * Created when the class is first loaded, so FreeTripApp.getInstance() must already return the
	 * application by then.
	 */
	private static final HolidaySearchHistoryUtil mInstance = new HolidaySearchHistoryUtil(FreeTripApp.getInstance());

	public static HolidaySearchHistoryUtil getInstance() {
		return mInstance;
	}


	/**
	 * 插入数据到自由行行目的地搜索记录表
	 * @param poi
	 * @param freeType
	 */
	public void insertFreeTourDestination(Destination poi,String freeType) {
		// A null destination is ignored without touching the database.
		if (poi != null) {
			// Reads the full table through its own open-and-close cycle; the list serves both the
			// duplicate check and the row count below.
			List<HolidayDestinationSearchHistory> allFreeHistory = getAllFreeTourDestinationHistory();
			if (allFreeHistory.size() > 0) {
				// Duplicates are judged by name alone; a match returns without inserting or
				// refreshing the existing row, so its id and therefore its place in the trim order
				// stay unchanged.
				for (HolidayDestinationSearchHistory h : allFreeHistory) {//筛选已经存在的记录
					if (TextUtils.equals(h.getName(), poi.getName())) {
						return;
					}
				}
			}
			// Trims only when the table already holds eight or more rows: with eight rows, one is
			// removed and the insert below brings the count back to eight, so a table filled only
			// through these methods settles at eight entries.
			if (allFreeHistory.size() > 7) {//超过7条时删除最早的一条记录
				SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
				try {
					// The row with the smallest id is the one removed, taken as the earliest
					// entry.
					String sql = "delete from _holiday_free_tour_destination_search_history where id=(select min(id) from _holiday_free_tour_destination_search_history)";
					db.execSQL(sql);
				} finally {
					db.close();
				}
			}
			// freeType comes from the caller, while searchType, code and name come from the
			// Destination; the id column is not set here.
			SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put("searchType", poi.getSearchType());
				values.put("freeType", freeType);
				values.put("code", poi.getCountry_code());
				values.put("name", poi.getName());
				db.insert("_holiday_free_tour_destination_search_history", null, values);
			} finally {
				db.close();
			}

		}
	}
	/**
	 * 插入数据到自由行行目的地搜索记录表
	 * @param destination
	 */
	public void insertFreeTourDestination(HolidayDestinationSearchHistory destination) {
		// Same check, trim and insert as the overload above, but every stored value, freeType
		// included, is taken from the given history record.
		if (destination != null) {
			List<HolidayDestinationSearchHistory> allFreeHistory = getAllFreeTourDestinationHistory();
			if (allFreeHistory.size() > 0) {
				for (HolidayDestinationSearchHistory h : allFreeHistory) {//筛选已经存在的记录
					if (TextUtils.equals(h.getName(), destination.getName())) {
						return;
					}
				}
			}
			if (allFreeHistory.size() > 7) {//超过7条时删除最早的一条记录
				SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
				try {
					String sql = "delete from _holiday_free_tour_destination_search_history where id=(select min(id) from _holiday_free_tour_destination_search_history)";
					db.execSQL(sql);
				} finally {
					db.close();
				}
			}
			SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put("searchType", destination.getSearchType());
				values.put("freeType", destination.getFreeType());
				values.put("code", destination.getCode());
				values.put("name", destination.getName());
				db.insert("_holiday_free_tour_destination_search_history", null, values);
			} finally {
				db.close();
			}

		}
	}


	/**
	 * 获取自由行目的地搜索记录表中的数据并返回
	 * @return 返回 搜索记录
	 */
	public List<HolidayDestinationSearchHistory> getAllFreeTourDestinationHistory() {
		// Rows come back in whatever order SQLite returns them, since the query has no ORDER BY;
		// an empty table gives an empty list, not null.
		SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
		String sql = "select searchType,freeType,code,name from _holiday_free_tour_destination_search_history";
		Cursor cursor = null;
		List<HolidayDestinationSearchHistory> allFreeTourHistory = new ArrayList<>();
		try {
			// Columns are read by position, so the order in the select list must match the
			// getString indices below.
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				HolidayDestinationSearchHistory holidayDestinationSearchHistory = new HolidayDestinationSearchHistory();
				holidayDestinationSearchHistory.setSearchType(cursor.getString(0));
				holidayDestinationSearchHistory.setFreeType(cursor.getString(1));
				holidayDestinationSearchHistory.setCode(cursor.getString(2));
				holidayDestinationSearchHistory.setName(cursor.getString(3));
				allFreeTourHistory.add(holidayDestinationSearchHistory);

			}
		} finally {
			// Cursor and handle are closed even when the query throws, so no handle from this read
			// stays open.
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return allFreeTourHistory;
	}

	/**
	 *插入数据到自由行行出发地搜索记录表
	 * @param poi
	 * @param freeType
	 */
	public void insertFreeTourDeparture(GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity poi,String freeType) {
		// A departure city is matched against stored rows by its city name only.
		if (poi != null) {
			List<HolidayDestinationSearchHistory> allFreeHistory = getAllFreeTourDepartureHistory();
			if (allFreeHistory.size() > 0) {
				for (HolidayDestinationSearchHistory h : allFreeHistory) {//筛选已经存在的记录
					if (TextUtils.equals(h.getName(), poi.getCityName())) {
						return;
					}
				}
			}
			if (allFreeHistory.size() > 7) {//超过7条时删除最早的一条记录
				SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
				try {
					String sql = "delete from _holiday_free_tour_departure_search_history where id=(select min(id) from _holiday_free_tour_departure_search_history)";
					db.execSQL(sql);
				} finally {
					db.close();
				}
			}
			SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				// Departure rows always store searchType "2" and also record the city id in the
				// cityID column, which the destination tables do not have.
				values.put("searchType", "2");
				values.put("freeType", freeType);
				values.put("code", poi.getCityCode());
				values.put("name", poi.getCityName());
				values.put("cityID", poi.getCityId());
				db.insert("_holiday_free_tour_departure_search_history", null, values);
			} finally {
				db.close();
			}

		}
	}

	/**
	 * 获取自由行出发地搜索记录表中的数据并返回
	 * @return 返回 搜索记录
	 */
	public List<HolidayDestinationSearchHistory> getAllFreeTourDepartureHistory() {
		SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
		// The extra cityID column is read as the fifth value, index 4.
		String sql = "select searchType,freeType,code,name,cityID from _holiday_free_tour_departure_search_history";
		Cursor cursor = null;
		List<HolidayDestinationSearchHistory> allFreeTourHistory = new ArrayList<>();
		try {
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				HolidayDestinationSearchHistory holidayDestinationSearchHistory = new HolidayDestinationSearchHistory();
				holidayDestinationSearchHistory.setSearchType(cursor.getString(0));
				holidayDestinationSearchHistory.setFreeType(cursor.getString(1));
				holidayDestinationSearchHistory.setCode(cursor.getString(2));
				holidayDestinationSearchHistory.setName(cursor.getString(3));
				holidayDestinationSearchHistory.setCityID(cursor.getString(4)) ;
				allFreeTourHistory.add(holidayDestinationSearchHistory);

			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return allFreeTourHistory;
	}

	/**
	 * 插入数据到跟团游行目的地搜索记录表
	 * @param poi
	 * @param freeType
	 */
	public void insertPackageTourDestination(Destination poi,String freeType) {
		// Package-tour counterpart of insertFreeTourDestination; the two tables are separate, so
		// the same name may appear in both.
		if (poi != null) {
			List<HolidayDestinationSearchHistory> allFreeHistory = getAllPackageTourDestinationHistory();
			if (allFreeHistory.size() > 0) {
				for (HolidayDestinationSearchHistory h : allFreeHistory) {//筛选已经存在的记录
					if (TextUtils.equals(h.getName(), poi.getName())) {
						return;
					}
				}
			}
			if (allFreeHistory.size() > 7) {//超过7条时删除最早的一条记录
				SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
				try {
					String sql = "delete from _holiday_package_tour_destination_search_history where id=(select min(id) from _holiday_package_tour_destination_search_history)";
					db.execSQL(sql);
				} finally {
					db.close();
				}
			}
			SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put("searchType", poi.getSearchType());
				values.put("freeType", freeType);
				values.put("code", poi.getCountry_code());
				values.put("name", poi.getName());
				db.insert("_holiday_package_tour_destination_search_history", null, values);
			} finally {
				db.close();
			}

		}
	}
	/**
	 * 插入数据到跟团游行目的地搜索记录表
	 * @param destination
	 */
	public void insertPackageTourDestination(HolidayDestinationSearchHistory destination) {
		// Record-based overload for the package-tour table, with the same name check and eight-row
		// trim.
		if (destination != null) {
			List<HolidayDestinationSearchHistory> allFreeHistory = getAllPackageTourDestinationHistory();
			if (allFreeHistory.size() > 0) {
				for (HolidayDestinationSearchHistory h : allFreeHistory) {//筛选已经存在的记录
					if (TextUtils.equals(h.getName(), destination.getName())) {
						return;
					}
				}
			}
			if (allFreeHistory.size() > 7) {//超过7条时删除最早的一条记录
				SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
				try {
					String sql = "delete from _holiday_package_tour_destination_search_history where id=(select min(id) from _holiday_package_tour_destination_search_history)";
					db.execSQL(sql);
				} finally {
					db.close();
				}
			}
			SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put("searchType", destination.getSearchType());
				values.put("freeType", destination.getFreeType());
				values.put("code", destination.getCode());
				values.put("name", destination.getName());
				db.insert("_holiday_package_tour_destination_search_history", null, values);
			} finally {
				db.close();
			}

		}
	}

	/**
	 * 获取跟团游目的地搜索记录表中的数据并返回
	 * @return 返回 搜索记录
	 */
	public List<HolidayDestinationSearchHistory> getAllPackageTourDestinationHistory() {
		// Same four-column mapping as the free-tour destination read, against the package-tour
		// table.
		SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
		String sql = "select searchType,freeType,code,name from _holiday_package_tour_destination_search_history";
		Cursor cursor = null;
		List<HolidayDestinationSearchHistory> allFreeTourHistory = new ArrayList<>();
		try {
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				HolidayDestinationSearchHistory holidayDestinationSearchHistory = new HolidayDestinationSearchHistory();
				holidayDestinationSearchHistory.setSearchType(cursor.getString(0));
				holidayDestinationSearchHistory.setFreeType(cursor.getString(1));
				holidayDestinationSearchHistory.setCode(cursor.getString(2));
				holidayDestinationSearchHistory.setName(cursor.getString(3));
				allFreeTourHistory.add(holidayDestinationSearchHistory);

			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return allFreeTourHistory;
	}

	/**
	 *插入数据到跟团游出发地搜索记录表
	 * @param poi
	 * @param freeType
	 */
	public void insertPackageTourDeparture(GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity poi,String freeType) {
		// Package-tour counterpart of insertFreeTourDeparture, writing searchType "2" and cityID
		// to its own table.
		if (poi != null) {
			List<HolidayDestinationSearchHistory> allFreeHistory = getAllPackageTourDepartureHistory();
			if (allFreeHistory.size() > 0) {
				for (HolidayDestinationSearchHistory h : allFreeHistory) {//筛选已经存在的记录
					if (TextUtils.equals(h.getName(), poi.getCityName())) {
						return;
					}
				}
			}
			if (allFreeHistory.size() > 7) {//超过7条时删除最早的一条记录
				SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
				try {
					String sql = "delete from _holiday_package_tour_departure_search_history where id=(select min(id) from _holiday_package_tour_departure_search_history)";
					db.execSQL(sql);
				} finally {
					db.close();
				}
			}
			SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put("searchType", "2");
				values.put("freeType", freeType);
				values.put("code", poi.getCityCode());
				values.put("name", poi.getCityName());
				values.put("cityID", poi.getCityId());
				db.insert("_holiday_package_tour_departure_search_history", null, values);
			} finally {
				db.close();
			}

		}
	}

	/**
	 * 获取跟团游出发地搜索记录表中的数据并返回
	 * @return 返回 搜索记录
	 */
	public List<HolidayDestinationSearchHistory> getAllPackageTourDepartureHistory() {
		// Five-column read matching what insertPackageTourDeparture writes.
		SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
		String sql = "select searchType,freeType,code,name,cityID from _holiday_package_tour_departure_search_history";
		Cursor cursor = null;
		List<HolidayDestinationSearchHistory> allFreeTourHistory = new ArrayList<>();
		try {
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				HolidayDestinationSearchHistory holidayDestinationSearchHistory = new HolidayDestinationSearchHistory();
				holidayDestinationSearchHistory.setSearchType(cursor.getString(0));
				holidayDestinationSearchHistory.setFreeType(cursor.getString(1));
				holidayDestinationSearchHistory.setCode(cursor.getString(2));
				holidayDestinationSearchHistory.setName(cursor.getString(3));
				holidayDestinationSearchHistory.setCityID(cursor.getString(4)) ;
				allFreeTourHistory.add(holidayDestinationSearchHistory);

			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return allFreeTourHistory;
	}


}
