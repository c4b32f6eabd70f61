/*
 * Builds and runs a statement from a Select or Delete head. where, orderBy, limit and offset
 * record the parts, toSql joins them after the head's text, and execute uses rawQuery for a Select
 * and execSQL for anything else. Arguments are collected in call order so they line up with the
 * "?" marks of the joined clause. A From keeps its state, so the limit that executeSingle sets
 * stays for later calls.
 */
package com.taldator.main.db.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taldator.main.db.Cache;
import com.taldator.main.db.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * The FROM part of a Select or Delete, with its WHERE, ORDER BY, LIMIT and OFFSET. Values for the
 * "?" marks of where clauses are passed as arguments and bound by SQLite, never pasted into the
 * SQL text.
 */
public final class From implements Sqlable {
	private final Class<? extends Model> mType;
	private final Sqlable mQueryBase;
	private String mWhere;
	private final List<Object> mArgs = new ArrayList<>();
	private String mOrderBy;
	private String mLimit;
	private String mOffset;

	From(Class<? extends Model> type, Sqlable queryBase) {
		mType = type;
		mQueryBase = queryBase;
	}

	/**
	 * Adds a condition; a second call is joined to the first with AND.
	 */
	public From where(String clause, Object... args) {
		// Example: where("a = ?", 1) then where("b = ?", true) gives (a = ?) AND (b = ?) with the
		// arguments 1 and true, which are bound as "1" and "1" for a Select.
		mWhere = mWhere == null ? clause : "(" + mWhere + ") AND (" + clause + ")";
		// A null array, as from an explicit (Object[]) null, adds no arguments.
		if (args != null) {
			for (Object arg : args) {
				mArgs.add(arg);
			}
		}
		return this;
	}

	public From orderBy(String orderBy) {
		mOrderBy = orderBy;
		return this;
	}

	public From limit(int limit) {
		mLimit = String.valueOf(limit);
		return this;
	}

	public From offset(int offset) {
		mOffset = String.valueOf(offset);
		return this;
	}

	@Override
	public String toSql() {
		StringBuilder sql = new StringBuilder(mQueryBase.toSql());
		sql.append("FROM ").append(Cache.getTableName(mType)).append(' ');
		if (mWhere != null) {
			sql.append("WHERE ").append(mWhere).append(' ');
		}
		if (mOrderBy != null) {
			sql.append("ORDER BY ").append(mOrderBy).append(' ');
		}
		if (mLimit != null) {
			sql.append("LIMIT ").append(mLimit).append(' ');
		} else if (mOffset != null) {
			// SQLite takes OFFSET only after a LIMIT; -1 means no limit.
			sql.append("LIMIT -1 ");
		}
		if (mOffset != null) {
			sql.append("OFFSET ").append(mOffset).append(' ');
		}
		// Example: orderBy("x").offset(10) on a Select gives SELECT * FROM T ORDER BY x LIMIT -1
		// OFFSET 10, where T is the table name.
		return sql.toString().trim();
	}

	/**
	 * Runs the query. A Select returns its rows (an empty list when none match); a Delete returns
	 * null.
	 */
	public <T extends Model> List<T> execute() {
		SQLiteDatabase db = Cache.openDatabase();
		if (mQueryBase instanceof Select) {
			Cursor cursor = db.rawQuery(toSql(), stringArgs());
			try {
				// The cursor is closed right afterwards, so readRows has to read every row before
				// it returns.
				return Cache.readRows(mType, cursor);
			} finally {
				cursor.close();
			}
		}
		// execSQL receives the Object arguments as they are, without the Boolean conversion that
		// stringArgs does.
		db.execSQL(toSql(), mArgs.toArray());
		return null;
	}

	/**
	 * Runs a Select limited to one row; returns that row or null.
	 */
	public <T extends Model> T executeSingle() {
		// Overwrites any earlier limit, and the new limit stays set on this From.
		mLimit = "1";
		List<T> rows = execute();
		return rows == null || rows.isEmpty() ? null : rows.get(0);
	}

	private String[] stringArgs() {
		String[] args = new String[mArgs.size()];
		for (int i = 0; i < args.length; i++) {
			Object arg = mArgs.get(i);
			if (arg instanceof Boolean) {
				// Booleans become 1 or 0 to match how toValues stores them.
				arg = ((Boolean) arg) ? 1 : 0;
			}
			args[i] = arg == null ? null : arg.toString();
		}
		return args;
	}
}
