/*
 * Starts a DELETE: from hands the table to a From, whose toSql puts this keyword, with its
 * trailing space, before FROM.
 */
package com.taldator.main.db.query;

import com.taldator.main.db.Model;

/**
 * DELETE: new Delete().from(Type.class).where("col = ?", value).execute().
 */
public final class Delete implements Sqlable {

	public From from(Class<? extends Model> table) {
		return new From(table, this);
	}

	@Override
	public String toSql() {
		return "DELETE ";
	}
}
