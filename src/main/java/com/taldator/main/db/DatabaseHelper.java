/*
 * Runs each listed model's CREATE TABLE IF NOT EXISTS on create, on upgrade and on every writable
 * open. A model added to the list therefore gets its table without a version change, while an
 * existing table is left as it is and gains no new columns. The constructor seeds the file from
 * the assets before SQLiteOpenHelper first opens it, which happens only when a database is asked
 * for.
 */
package com.taldator.main.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taldator.main.db.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Opens the app database. When the APK ships a database of the same name in its assets, that copy
 * is used the first time (so its tables come filled); otherwise an empty one is created. Either way
 * the tables of the listed models are created when missing.
 */
final class DatabaseHelper extends SQLiteOpenHelper {
	private final List<Class<? extends Model>> mModels;

	DatabaseHelper(Context context, String name, int version, List<Class<? extends Model>> models) {
		super(context, name, null, version);
		mModels = models;
		// Runs in the constructor, before any getWritableDatabase call, so the first open finds
		// the copied file. Whatever version the copy carries, onCreate, onUpgrade or onOpen still
		// adds the missing tables.
		copyAttachedDatabase(context, name);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		createTables(db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// CREATE statements fail on a read-only connection, so tables are made here only when the
		// database is writable.
		if (!db.isReadOnly()) {
			createTables(db);
		}
	}

	private void createTables(SQLiteDatabase db) {
		for (Class<? extends Model> type : mModels) {
			db.execSQL(new TableInfo(type).createTableSql());
		}
	}

	private static void copyAttachedDatabase(Context context, String name) {
		File dbPath = context.getDatabasePath(name);
		// An existing file means an earlier copy was made or SQLite already created the database;
		// copying again would overwrite the stored rows.
		if (dbPath.exists()) return;
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(name);
		} catch (IOException e) {
			return; // no database in the assets
		}
		try {
			dbPath.getParentFile().mkdirs();
			out = new FileOutputStream(dbPath);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			Log.i("copied the attached database " + name);
		} catch (IOException e) {
			Log.e("failed to copy the attached database " + name, e);
			// Removes the partial file so that a truncated database is never opened and the copy
			// is tried again on the next construction.
			dbPath.delete();
		} finally {
			try {
				in.close();
				if (out != null) out.close();
			} catch (IOException ignored) {
			}
		}
	}
}
