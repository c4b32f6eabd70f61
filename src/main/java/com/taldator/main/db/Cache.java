/*
 * Keeps the process-wide database helper and a per-model cache of table descriptions, all behind
 * the class lock. Cache.initialize and dispose are driven by ActiveAndroid, and openDatabase
 * throws until initialize has run. getTableInfo builds a model's description and runs its create
 * statement the first time, and readRows turns cursor rows into model instances through that
 * description.
 */
package com.taldator.main.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the open database and the table description of each model class. A model's table is
 * created (if it does not exist yet) the first time the model is used.
 */
public final class Cache {
	private static Context sContext;
	private static DatabaseHelper sHelper;
	/**
	 * Cleared on initialize and on dispose, so descriptions never outlive the database they were
	 * created on.
	 */
	private static final Map<Class<? extends Model>, TableInfo> sTables = new HashMap<>();

	private Cache() {
	}

	static synchronized void initialize(Context context, DatabaseHelper helper) {
		sContext = context;
		sHelper = helper;
		sTables.clear();
	}

	static synchronized boolean isInitialized() {
		return sHelper != null;
	}

	public static synchronized Context getContext() {
		return sContext;
	}

	/**
	 * The database, opened for writing. ActiveAndroid.initialize must have run.
	 */
	public static synchronized SQLiteDatabase openDatabase() {
		if (sHelper == null) {
			throw new IllegalStateException("ActiveAndroid.initialize has not been called");
		}
		// This throws before initialize and after dispose.
		return sHelper.getWritableDatabase();
	}

	/**
	 * The table is created outside the lock: a thread in a transaction holds the database and may
	 * be waiting for this lock, so waiting for the database while holding it would deadlock.
	 */
	static TableInfo getTableInfo(Class<? extends Model> type) {
		TableInfo info;
		synchronized (Cache.class) {
			info = sTables.get(type);
		}
		// Two threads can both miss the lookup and both run the create statement. The later put
		// replaces the earlier description.
		if (info == null) {
			info = new TableInfo(type);
			openDatabase().execSQL(info.createTableSql());
			synchronized (Cache.class) {
				sTables.put(type, info);
			}
		}
		return info;
	}

	/**
	 * The table name of a model class (its @Table name).
	 */
	public static String getTableName(Class<? extends Model> type) {
		return getTableInfo(type).getTableName();
	}

	/**
	 * Reads every row of the cursor into a new instance of type.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Model> List<T> readRows(Class<? extends Model> type, Cursor cursor) {
		TableInfo info = getTableInfo(type);
		List<T> rows = new ArrayList<>();
		// The cursor is read from its current position to its end and is not closed here.
		while (cursor.moveToNext()) {
			Model model = info.newInstance();
			info.load(model, cursor);
			rows.add((T) model);
		}
		return rows;
	}

	static synchronized void dispose() {
		if (sHelper != null) {
			sHelper.close();
		}
		// With the helper cleared, isInitialized returns false, so a later initialize runs in
		// full.
		sHelper = null;
		sContext = null;
		sTables.clear();
	}
}
