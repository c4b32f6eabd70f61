/*
 * Lists the eleven database model classes in a fixed order, for code that needs to enumerate every
 * table.
 */
package com.taldator.main.db.model;

import java.util.ArrayList;
import java.util.List;

public class ModelInfos {
	/**
	 * A new list is built on each call, so a caller can change it without affecting other callers.
	 */
	public static List<Class> getModelClass(){
		List<Class> list = new ArrayList<>();
		list.add(DBAirLine.class);
		list.add(DBCountry.class);
		list.add(DBDomesticCity.class);
		list.add(DBJourney.class);
		list.add(DBPOI.class);
		list.add(DBRate.class);
		list.add(DBSpot.class);
		list.add(DBTheme.class);
		list.add(DBContinent.class);
		list.add(DBBcCountry.class);
		list.add(DBCityTransfer.class);
		return list;
	}
}
