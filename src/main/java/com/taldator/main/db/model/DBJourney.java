/*
 * Caches journeys as JSON text keyed by journey id, with a creation time used for freshness checks
 * and for trimming the table.
 */
package com.taldator.main.db.model;

import com.taldator.main.db.Model;
import com.taldator.main.db.annotation.Column;
import com.taldator.main.db.annotation.Table;
import com.taldator.main.db.query.Delete;
import com.taldator.main.db.query.Select;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.journey.Journey;

import java.util.List;

/**
 * 旅程缓存表
 * 以JSON形式缓存旅程
 *
 */
@Table(name = "DBJourney")
public class DBJourney extends Model{
	@Column(name = "json")
	public String json;
	@Column(name = "createTime")
	public long createTime;
	public DBJourney(){

	}
	public DBJourney(Journey journey){
		// Using the journey id as the row id lets getJourneyById load the row directly by that id.
		mId = journey.getJourneyId();
		json = JsonUtils.bean2json(journey);
		createTime = System.currentTimeMillis();

	}
	public static Journey getJourneyById(long id){
		DBJourney dbJourney = load(DBJourney.class, id);
		Journey mJourney = null;
		if (dbJourney != null) {
			mJourney = (Journey) JsonUtils.json2bean(dbJourney.json, Journey.class);
		}
		return mJourney;
	}
	public static Journey getJourneyByIdAndTime(long id,long currentTime){
		DBJourney dbJourney = load(DBJourney.class, id);
		Journey mJourney = null;
		if (dbJourney != null) {
			// 只返回一天内缓存的旅程
			if (currentTime-dbJourney.createTime <1000*60*60*24) {
				mJourney = (Journey) JsonUtils.json2bean(dbJourney.json, Journey.class);
			}
		}
		return mJourney;
	}
	public static void deleteAll(){
		new Delete().from(DBJourney.class).execute();
	}
	// 保留最新的50条，删除其余记录
	public static void shrinkTable(){
		// The limit clause rides on the order-by text: SQLite's offset 50 with count -1 yields
		// every row after the 50 newest, and each is then deleted by its own call.
		List<DBJourney> list = new Select().from(DBJourney.class).orderBy("createTime DESC"+"  limit 50,-1").execute();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				DBJourney dbJourney = list.get(i);
				dbJourney.delete();
			}
		}
	}
}
