/*
 * Lists the database entity classes to be loaded into the database. Callers get them through
 * getModelClass, which fills and returns the shared static list.
 */
package com.norvenia.db;

import com.taldator.main.db.model.DBAirLine;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.db.model.DBCityTransfer;
import com.taldator.main.db.model.DBContinent;
import com.taldator.main.db.model.DBJourney;
import com.taldator.main.db.model.DBRate;
import com.taldator.main.db.model.DBTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要加载进数据库的实体ModelInfos
 */
public final class ModelInfos {
	public static List modelClass = new ArrayList();
	
	/**
	 * Appends the seven model classes to the static modelClass list and returns that same list
	 * instance, not a copy.
	 */
	public static List getModelClass()
	{
			modelClass.add(DBCityTransfer.class);
			modelClass.add(DBContinent.class);
			modelClass.add(DBAirLine.class);
			modelClass.add(DBJourney.class);
			modelClass.add(DBRate.class);
			modelClass.add(DBTheme.class);
			modelClass.add(DBBcCountry.class);
		return modelClass;
	}
}
