/*
 * Lets a type render itself as an SQL string through toSql.
 */
package com.taldator.main.db.query;

public interface Sqlable {
	public String toSql();
}
