/*
 * Sets up the app's SQLite layer once per process. initialize reads the database name and version
 * from manifest meta-data, gathers the model classes listed by a class found by reflection, and
 * passes a DatabaseHelper to Cache. Later calls are ignored until dispose. The three transaction
 * methods all work on Cache's writable database and must be used in order: begin, mark successful,
 * end.
 */
package com.taldator.main.db;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.taldator.main.db.annotation.Table;
import com.taldator.main.db.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the database layer. initialize opens the database named by the manifest
 * meta-data AA_DB_NAME (default "Application.db", version AA_DB_VERSION, default 1) and creates
 * the tables of the models that Table.collection_name_package.collection_name_clazz lists
 * (its static getModelClass()); other models get their table when first used.
 */
public final class ActiveAndroid {
	private static final String DEFAULT_DB_NAME = "Application.db";
	private static final int DEFAULT_DB_VERSION = 1;

	private ActiveAndroid() {
	}

	public static synchronized void initialize(Application application, boolean loggingEnabled) {
		// The logging flag is applied even when the call is otherwise ignored.
		Log.setEnabled(loggingEnabled);
		if (Cache.isInitialized()) {
			Log.i("ActiveAndroid already initialized");
			return;
		}
		String name = DEFAULT_DB_NAME;
		int version = DEFAULT_DB_VERSION;
		try {
			ApplicationInfo ai = application.getPackageManager()
					.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = ai.metaData;
			if (meta != null) {
				name = meta.getString("AA_DB_NAME", DEFAULT_DB_NAME);
				// A key missing from the meta-data falls back to its default on its own.
				version = meta.getInt("AA_DB_VERSION", DEFAULT_DB_VERSION);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// When the package cannot be found, the defaults are used and initialization
			// continues.
			Log.e("no application info, using the default database", e);
		}
		Cache.initialize(application, new DatabaseHelper(application, name, version, listedModels()));
		Log.i("ActiveAndroid initialized: " + name);
	}

	public static void beginTransaction() {
		Cache.openDatabase().beginTransaction();
	}

	public static void setTransactionSuccessful() {
		Cache.openDatabase().setTransactionSuccessful();
	}

	/**
	 * Unless setTransactionSuccessful ran since beginTransaction, ending the transaction rolls its
	 * changes back.
	 */
	public static void endTransaction() {
		Cache.openDatabase().endTransaction();
	}

	/**
	 * Closes the database; initialize may be called again afterwards.
	 */
	public static synchronized void dispose() {
		Cache.dispose();
		Log.i("ActiveAndroid disposed");
	}

	@SuppressWarnings("unchecked")
	private static List<Class<? extends Model>> listedModels() {
		List<Class<? extends Model>> models = new ArrayList<>();
		try {
			// The class is found by name at runtime, so a missing class or missing method lands in
			// the catch below.
			Class<?> infos = Class.forName(Table.collection_name_package + "." + Table.collection_name_clazz);
			List<?> list = (List<?>) infos.getMethod("getModelClass").invoke(null);
			for (Object o : list) {
				// Entries that are not classes, are not Model subclasses, or repeat an earlier
				// entry are skipped, so each table is listed once.
				if (o instanceof Class && Model.class.isAssignableFrom((Class<?>) o) && !models.contains(o)) {
					models.add((Class<? extends Model>) o);
				}
			}
		} catch (Exception e) {
			// On any failure the list is empty, and every table is then created only on first use.
			Log.e("cannot read the model list", e);
		}
		return models;
	}
}
