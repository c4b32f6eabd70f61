/*
 * Model rows go through the static Cache: save, delete and load look up the class's TableInfo for
 * the table name, key column and values, and work through Cache.openDatabase. With the id key,
 * save writes the new row id back into mId, so a second save of the same object replaces its row
 * instead of adding one.
 */
package com.taldator.main.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the table classes. Each @Column field is a column of the table that @Table names.
 * Rows are keyed by getPrimaryKey(): by default the generated "id" column, held in mId; a model
 * may name one of its own columns instead (for example a unique code), and then saving a row with
 * a key already stored replaces that row.
 */
public abstract class Model {
	static final String ID_COLUMN = "id";

	/** Row id in the "id" column; null until the row is saved or loaded. */
	protected Long mId = null;

	/** The column that identifies a row. */
	public String getPrimaryKey() {
		return ID_COLUMN;
	}

	/**
	 * Inserts the row, or replaces the row with the same key; returns the SQLite row id.
	 */
	public Long save() {
		TableInfo info = Cache.getTableInfo(getClass());
		long rowId = Cache.openDatabase().insertWithOnConflict(info.getTableName(), null, info.toValues(this),
				SQLiteDatabase.CONFLICT_REPLACE);
		// insertWithOnConflict returns -1 on error, and mId is then kept. Example: a new object
		// has mId null, so toValues leaves id out; SQLite assigns 7, and mId becomes 7.
		if (info.usesIdColumn() && rowId != -1) {
			mId = rowId;
		}
		return rowId;
	}

	/**
	 * Deletes the row with this model's key. Nothing happens while the key is unset.
	 */
	public void delete() {
		TableInfo info = Cache.getTableInfo(getClass());
		String key = info.primaryKeyValue(this);
		if (key == null) return;
		Cache.openDatabase().delete(info.getTableName(), info.getPrimaryKey() + " = ?", new String[]{key});
		if (info.usesIdColumn()) {
			// Cleared so that a later save inserts a fresh row rather than reusing the deleted id.
			mId = null;
		}
	}

	/**
	 * The row of type whose key is id, or null.
	 */
	public static <T extends Model> T load(Class<T> type, long id) {
		TableInfo info = Cache.getTableInfo(type);
		Cursor cursor = Cache.openDatabase().query(info.getTableName(), null, info.getPrimaryKey() + " = ?",
				new String[]{String.valueOf(id)}, null, null, null, "1");
		try {
			if (!cursor.moveToFirst()) return null;
			@SuppressWarnings("unchecked")
			T model = (T) info.newInstance();
			info.load(model, cursor);
			return model;
		} finally {
			cursor.close();
		}
	}
}
