/*
 * Starts a SELECT whose toSql text, with a trailing space, From puts before FROM; null or empty
 * column names read every column.
 */
package com.taldator.main.db.query;

import android.text.TextUtils;

import com.taldator.main.db.Model;

/**
 * SELECT: new Select().from(Type.class).where("col = ?", value).execute(). With column names,
 * only those columns are read and the other fields keep their defaults.
 */
public final class Select implements Sqlable {
	private final String[] mColumns;

	public Select() {
		mColumns = null;
	}

	public Select(String... columns) {
		mColumns = columns;
	}

	public From from(Class<? extends Model> table) {
		return new From(table, this);
	}

	@Override
	public String toSql() {
		if (mColumns == null || mColumns.length == 0) {
			return "SELECT * ";
		}
		// Names are joined as given; for example ("a", "b") gives SELECT a, b followed by a space.
		return "SELECT " + TextUtils.join(", ", mColumns) + " ";
	}
}
