/*
 * Maps rows of a domestic-city table to objects holding an id and a name, and offers static
 * queries over them: paged loads, a full load turned into City objects, a substring search by
 * name, and single lookups by exact name or by id. Each query is a Select chain, and the
 * name-based ones pass their text through escapeSql before putting it into the where clause.
 */
package com.taldator.main.db.model;

import android.text.TextUtils;

import com.taldator.main.db.Model;
import com.taldator.main.db.annotation.Column;
import com.taldator.main.db.annotation.Table;
import com.taldator.main.db.query.Select;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;
import java.util.List;

@Table(name = "ft_meta_city_domestic")
public class DBDomesticCity extends Model{
	@Column(name = "cityid", unique = true)
	public long cityId;
	@Column(name = "cityname")
	public String cityName;

	/**
	 * The key column is the same cityid column that the field above declares unique.
	 */
	@Override
	public String getPrimaryKey() {
		return "cityid";
	}

	/**
	 * 分段返回数据库查询结果
	 * @param start 分段起始位置
	 * @param size  每段数据长度
	 */
	public static List<DBDomesticCity> loadDBCitys(int start, int size){
		return new Select().from(DBDomesticCity.class).offset(start).limit(size).execute();
		
	}
	
	/**
	 * Rows that are null or have an empty name are skipped, so the result can be shorter than the
	 * table. It is never null, and it is empty when the query returns null or no rows.
	 */
	public static List<City> loadCitys(){
		List<DBDomesticCity> list = new Select().from(DBDomesticCity.class).execute();
		List<City> trf = new ArrayList<City>();
		if(list != null && list.size() > 0){
			for(int i = 0, k = list.size();i < k;i++){
				DBDomesticCity d = list.get(i);
				if(d == null){
					continue;
				}
				long id = d.cityId;
				String name = d.cityName;
				if(TextUtils.isEmpty(name)){
					continue;
				}
				City data = new City();
				data.setCityId(id);
				data.setCityName(name);
				trf.add(data);
			}
		}
		
		return trf;
		
	}
	
	public static List<DBDomesticCity> searchCitys(String search, int offset, int limit){
		// The search text is wrapped in % wildcards, so a search for "an" matches any name that
		// contains "an" anywhere.
		String whereStr = "cityname like '%" + escapeSql(search) + "%'";
		return new Select().from(DBDomesticCity.class).where(whereStr).offset(offset).limit(limit).execute();
		
	}
	
	public static DBDomesticCity getDBCityByName(String name){
		String whereStr = "cityname = '" + escapeSql(name) + "'";
		return new Select().from(DBDomesticCity.class).where(whereStr).executeSingle();
	}

	public static DBDomesticCity getDBCityById(long id){
		// The id is a long, so it goes into the clause unquoted and needs no escaping.
		String whereStr = "cityid = " + id;
		return new Select().from(DBDomesticCity.class).where(whereStr).executeSingle();
	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSql(String value){
		return value == null ? null : value.replace("'", "''");
	}
	
	
}
