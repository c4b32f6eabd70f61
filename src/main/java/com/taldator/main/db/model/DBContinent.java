/*
 * Reads cached continent rows and turns them into BcContinent values carrying id, names and
 * status. Each list reader loads the whole table and filters in memory by continent id, while
 * getEuropeContinent asks the query for id 2. The lists differ in which ids they drop and whether
 * a China entry is prepended.
 */
package com.taldator.main.db.model;

import com.taldator.main.db.Model;
import com.taldator.main.db.annotation.Column;
import com.taldator.main.db.annotation.Table;
import com.taldator.main.db.query.Select;
import com.taldator.main.object.BcContinent;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于缓存大洲信息数据
 */
@Table(name = "bc_meta_continent")
public class DBContinent extends Model{

	/**
	 * Unique continent key that the in-memory filters below compare against.
	 */
	@Column(name = "continent_id", unique = true)
	private long continentId;

	@Column(name = "continent_name")
	private String continentName;
	
	@Column(name = "english_name")
	private String englishName;

	@Column(name = "pinyin_name")
	private String pinyinName;

	@Column(name = "first_letter")
	private String firstLetter;

	@Column(name = "for_short")
	private String forShort;
	@Column(name = "status")
	private Integer status;

	/**
     * 获取所有大洲列表
     */
    public static List<BcContinent> getAllContinent(){
    	// Stays null when the table is empty, unlike the Except variants, which return an empty
    	// list.
    	List<BcContinent> bcContinents = null;
    	
    	List<DBContinent> dBContinents = new Select().from(DBContinent.class).execute();
    	if(dBContinents != null && dBContinents.size() >= 1){
    		bcContinents = new ArrayList<BcContinent>();
    		BcContinent bcContinent = null;
    		for(DBContinent dbc: dBContinents){
    			bcContinent = new BcContinent();
    			bcContinent.setContinentId(dbc.continentId);
    			bcContinent.setContinentName(dbc.continentName);
    			bcContinent.setEnglishName(dbc.englishName);
				bcContinent.setStatus(dbc.status);
    			bcContinents.add(bcContinent);
    		}
    		
    	}
    	return bcContinents;
    }

	/**
	 * 获取大洲列表，除去ID为4、6、7的大洲，并在开头加入中国
	 */
	public static List<BcContinent> getAllContinentExcept(){
		// Never null: the China entry is added first, so even an empty table gives a one-item
		// list.
		List<BcContinent> bcContinents = new ArrayList<>();
		List<DBContinent> dBContinents = new Select().from(DBContinent.class).execute();
		//先给中国添加一个选项
		BcContinent china = new BcContinent();
		// Id -1 marks the China entry, which is not a stored row; its status is left unset.
		china.setContinentId(-1);
		china.setContinentName("中国");
		china.setEnglishName("China");
		bcContinents.add(china);
		if(dBContinents != null && dBContinents.size() > 0){
			BcContinent bcContinent = null;
			for(DBContinent dbc: dBContinents){
				// Drops ids 4, 6 and 7; for example rows with ids 1, 2, 4 and 5 yield China, 1, 2,
				// 5.
				if(dbc.continentId != 4 && dbc.continentId != 6 && dbc.continentId != 7){
					bcContinent = new BcContinent();
					bcContinent.setContinentId(dbc.continentId);
					bcContinent.setContinentName(dbc.continentName);
					bcContinent.setEnglishName(dbc.englishName);
					bcContinent.setStatus(dbc.status);
					bcContinents.add(bcContinent);
				}
			}
		}
		return bcContinents;
	}

	/**
	 * 获取大洲列表，除去ID为5、6、7的大洲
	 */
	public static List<BcContinent> getAllContinentExcept2(){
		List<BcContinent> bcContinents = new ArrayList<>();
		List<DBContinent> dBContinents = new Select().from(DBContinent.class).execute();
		if(dBContinents != null && dBContinents.size() > 0){
			BcContinent bcContinent = null;
			for(DBContinent dbc: dBContinents){
				// Drops ids 5, 6 and 7 with no China entry; rows 1, 2, 4 and 5 yield 1, 2, 4.
				if(dbc.continentId != 5 && dbc.continentId != 6 && dbc.continentId != 7){
					bcContinent = new BcContinent();
					bcContinent.setContinentId(dbc.continentId);
					bcContinent.setContinentName(dbc.continentName);
					bcContinent.setEnglishName(dbc.englishName);
					bcContinent.setStatus(dbc.status);
					bcContinents.add(bcContinent);
				}
			}
		}
		return bcContinents;
	}

	/**
	 * 获取大洲列表，除去ID为5、6、7的大洲
	 */
	public static List<BcContinent> getAllContinentExcept3(){
		List<BcContinent> bcContinents = new ArrayList<>();
		List<DBContinent> dBContinents = new Select().from(DBContinent.class).execute();
		if(dBContinents != null && dBContinents.size() > 0){
			BcContinent bcContinent = null;
			for(DBContinent dbc: dBContinents){
				// Same filter as getAllContinentExcept2, so both give identical lists.
				if(dbc.continentId != 5 && dbc.continentId != 6 && dbc.continentId != 7){
					bcContinent = new BcContinent();
					bcContinent.setContinentId(dbc.continentId);
					bcContinent.setContinentName(dbc.continentName);
					bcContinent.setEnglishName(dbc.englishName);
					bcContinent.setStatus(dbc.status);
					bcContinents.add(bcContinent);
				}
			}
		}
		return bcContinents;
	}
	/**
     * 获取欧洲（continent_id = 2）
     */
	public static BcContinent getEuropeContinent(){
		BcContinent bcContinent = null;
		// The id is filtered in SQL; with no such row the method returns null.
		List<DBContinent> execute = new Select().from(DBContinent.class).where("continent_id = 2").execute();
		if(execute != null && execute.size() > 0){
			DBContinent next = execute.get(0);
			bcContinent = new BcContinent();
			bcContinent.setContinentId(next.continentId);
			bcContinent.setContinentName(next.continentName);
			bcContinent.setEnglishName(next.englishName);
			bcContinent.setStatus(next.status);
		}

		return bcContinent;
	}

}
