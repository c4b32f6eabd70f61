/*
 * Cached airline rows keyed by airline code, with two paged readers: one returns the raw rows, and
 * the other maps each row to an AirLines value.
 */
package com.taldator.main.db.model;

import com.taldator.main.db.Model;
import com.taldator.main.db.annotation.Column;
import com.taldator.main.db.annotation.Table;
import com.taldator.main.db.query.Select;
import com.taldator.main.object.AirLines;

import java.util.ArrayList;
import java.util.List;

/**
 * 航空公司数据
 */
@Table(name = "ft_meta_airlines")
public class DBAirLine extends Model {
	@Column(name = "code", unique = true)
	public String code;
	@Column(name = "airlines")
	public String airLines;
	@Override
	public String getPrimaryKey() {
		return "code";
	}

	public static List<DBAirLine> loadDBAirLines(int offset, int limit) {
		// Offset and limit pass straight to the query builder, and the result is returned as is,
		// with no mapping or null check.
		List<DBAirLine> dbAirLines = new Select().from(DBAirLine.class).offset(offset).limit(limit).execute();
		return dbAirLines;
	}
	/**
	 * 查询limit条数据（limit = -1表示全部）
	 * @param offset
	 * @param limit
	 */
	public static List<AirLines> loadAirLines(int offset, int limit) {
		List<DBAirLine> dbAirLines = new Select().from(DBAirLine.class).offset(offset).limit(limit).execute();
		// Stays null when the query yields nothing, so callers must handle null rather than an
		// empty list.
		List<AirLines> airLines = null;
		if (dbAirLines != null && dbAirLines.size() > 0) {
			airLines = new ArrayList<>(dbAirLines.size());
			for (DBAirLine dbAir : dbAirLines) {
				AirLines air = new AirLines();
				air.setCode(dbAir.code);
				// The name is trimmed before copying; the code is copied untouched.
				air.setName(dbAir.airLines.trim());
				airLines.add(air);
			}
		}
		return airLines;
	}
}
