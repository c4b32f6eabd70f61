/*
 * Records usage statistics in _user_statistic, one row per save. save takes a fresh Statistics
 * snapshot from UserInfoUtils, sets the current position and the function id on it, and flattens
 * its device, version, position and channel parts into columns. getAll reverses that flattening
 * into new Statistics objects, and clear deletes every row. getLastTime reports the earliest
 * stored createtime. Each method opens and closes its own database handle.
 */
package com.taldator.main.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taldator.main.db.elverex.NTSqliteHelper;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.UserInfoUtils;
import com.up.freetrip.domain.delivery.Version;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.statistics.Channel;
import com.up.freetrip.domain.statistics.Device;
import com.up.freetrip.domain.statistics.Statistics;

import java.util.ArrayList;
import java.util.List;

public class DBStatisticUtils {
	private NTSqliteHelper ntSqliteHelper;
	private Context mContext;

	public DBStatisticUtils(Context ctx) {
		mContext = ctx;
		ntSqliteHelper = new NTSqliteHelper(ctx, null, null, 0);
	}

	/**
	 * Synchronised on this instance, so saves through the same object never interleave; separate
	 * instances are not coordinated. Returns the inserted row id, or -1 on failure.
	 */
	public synchronized long save(int fnId) {
		SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
		try {


			// 保存基本统计信息
			Statistics statistics = UserInfoUtils.getStatistics(mContext);
			// Overwrites whatever position the snapshot carried, and the position read below is
			// this one.
			statistics.setPosition(UPLocationUtils.getInstance().getPositionImmediateNoRequest());
			statistics.setFnId(fnId);

			Channel channel = statistics.getChannel();
			Device device = statistics.getDevice();
			Position position = statistics.getPosition();
			Version version = statistics.getVersion();
			ContentValues values = new ContentValues();
			values.put("statisticsid", statistics.getStatisticsId());
			values.put("accountid", statistics.getAccountId());
			// createtime is stamped with the device clock at save time; getLastTime sorts on it.
			values.put("createtime", System.currentTimeMillis());
			values.put("fnId", fnId);
			values.put("type", statistics.getType());

			// Each nested part is optional. When a part is null, its columns are simply omitted
			// from the insert.
			if(device!=null){
				values.put("vendor", device.getVendor());
				values.put("brand", device.getBrand());
				values.put("modelnumber", device.getModelNumber());
				values.put("code", device.getCode());
				values.put("os", device.getOs());
				values.put("osversion", device.getOsVersion());
				values.put("osversioncode", device.getOsVersionCode());
				values.put("network", device.getNetwork());
				values.put("totalram", device.getTotalRam());
				values.put("freeram", device.getFreeRam());
			}


			if(version != null){
				values.put("appid", version.getAppId());
				values.put("versionos", version.getOs());
				values.put("versioncode", version.getVersionCode());
				values.put("versionname", version.getVersionName());
				values.put("packagename", version.getPackageName());
			}

			if(position != null){
				values.put("lng", position.getLongitude());
				values.put("lat", position.getLatitude());
				values.put("coor", position.getCoordinateSystem());
			}

			if(channel != null){
				values.put("channelname", channel.getName());
				values.put("channelid", channel.getChannelId());
			}
			return db.insert("_user_statistic", null, values);
		} finally {
			db.close();
		}
	}
	
	public List<Statistics> getAll() {
		SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
		// The getters below index columns by their position in this list. versionname and
		// packagename sit at 21 and 22, after the position columns. Inserting or reordering a
		// column means renumbering every getter after it.
		String sql = "select statisticsid,accountid,createtime,fnid,type,vendor,brand,modelnumber,code,os,osversion,osversioncode,network,totalram,freeram,appid,versionos,versioncode,lng,lat,coor,versionname,packagename,channelname,channelid from _user_statistic";
		Cursor cursor = null;
		try {
			List<Statistics> statistics = new ArrayList<Statistics>();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				Statistics stat = new Statistics();
				// Every record gets fresh Version, Position, Device and Channel objects, even when
				// the saved row left those columns empty.
				Version version = new Version();
				Position position = new Position();
				Device device = new Device();
				Channel channel = new Channel();

				stat.setStatisticsId(cursor.getLong(0));
				stat.setAccountId(cursor.getLong(1));
				stat.setCreateTime(cursor.getLong(2));
				stat.setFnId(cursor.getInt(3));
				stat.setType(cursor.getInt(4));

				device.setVendor(cursor.getString(5));
				device.setBrand(cursor.getString(6));
				device.setModelNumber(cursor.getInt(7));
				device.setCode(cursor.getString(8));
				device.setOs(cursor.getInt(9));
				device.setOsVersion(cursor.getString(10));
				device.setOsVersionCode(cursor.getInt(11));
				device.setNetwork(cursor.getInt(12));
				device.setTotalRam(cursor.getInt(13));
				device.setFreeRam(cursor.getInt(14));

				version.setAppId(cursor.getLong(15));
				version.setOs(cursor.getInt(16));
				version.setVersionCode(cursor.getInt(17));
				version.setVersionName(cursor.getString(21));
				version.setPackageName(cursor.getString(22));

				position.setLongitude(cursor.getInt(18));
				position.setLatitude(cursor.getInt(19));
				position.setCoordinateSystem(cursor.getInt(20));

				channel.setName(cursor.getString(23));
				// Returns an empty list when the table has no rows.
				channel.setChannelId(cursor.getLong(24));

				stat.setPosition(position);
				stat.setVersion(version);
				stat.setDevice(device);
				stat.setChannel(channel);
				statistics.add(stat);
			}

			return statistics;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
	}
	
	/**
	 * Removes every statistics row in one statement.
	 */
	public void clear() {
		SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
		try {
			String sql = "delete from _user_statistic";
			db.execSQL(sql);
		} finally {
			db.close();
		}
	}
	
	
	public long getLastTime(){
		// Ascending order puts the earliest createtime first. So this returns the oldest record's
		// time, or -1 when the table is empty.
		String sql = "select createtime from _user_statistic order by createtime asc";
		SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql,null);
		try{
			if(cursor.moveToFirst()) {
				return cursor.getLong(0);
			}else{
				return -1;
			}
		}finally {
			cursor.close();
			db.close();
		}
	}
	
}
