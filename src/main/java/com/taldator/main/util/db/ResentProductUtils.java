/*
 * Stores recently viewed products as JSON rows in one SQLite table and reads back the newest six
 * of a given type. insert removes any earlier row for the same product id before writing a fresh
 * one stamped with the current time, so saving a product again moves it to the front of select's
 * newest-first order.
 */
package com.taldator.main.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.db.elverex.NTSqliteHelper;
import com.taldator.main.util.JsonUtils;
import com.taldator.net.response.holiday.MostPopuProductResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近产品记录
 */
public class ResentProductUtils {
	/**
	 * Shared instance built at class load from the application object.
	 */
	private static ResentProductUtils minstance = new ResentProductUtils(FreeTripApp.getInstance());
	public static ResentProductUtils get() {
		return minstance;
	}
	private NTSqliteHelper ntSqliteHelper;

	private Context mContext;
	public ResentProductUtils(Context ctx){
		this.mContext = ctx;
		this.ntSqliteHelper = new NTSqliteHelper(ctx , null, null, 0);
	}

	public long insert(MostPopuProductResponseData.MostPopuProductItem tu){
		SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
		// getSingle returns null for a null product id, so such items skip the delete and are
		// always inserted as new rows.
		MostPopuProductResponseData.MostPopuProductItem single = getSingle(tu.getProductId());
		if(single!=null){
			db.execSQL("delete from _lasted_product where proId=?", new Object[]{tu.getProductId()});
		}
		ContentValues values = new ContentValues();
		String json = JsonUtils.bean2json(tu);
		values.put("json", json);
		values.put("type", tu.getType());
		// This timestamp drives the newest-first ordering in select.
		values.put("createTime", System.currentTimeMillis());
		values.put("proId", tu.getProductId());
		// Returns the new row id, or -1 if SQLite rejects the insert.
		return db.insert("_lasted_product", null, values);
	}
	public MostPopuProductResponseData.MostPopuProductItem getSingle(String proId){
		MostPopuProductResponseData.MostPopuProductItem t = null;
		if(proId==null){
			return t;
		}
		String sql = "select json,proId,type,createTime from _lasted_product where proId=?";
		SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[]{proId});
		try{
			// Only the first matching row is parsed, and only its json column is used.
			boolean b = cursor.moveToFirst();
			if(b){
				String json = cursor.getString(0);
				t = (MostPopuProductResponseData.MostPopuProductItem) JsonUtils.json2bean(json, MostPopuProductResponseData.MostPopuProductItem.class);
			}
		}finally{
			cursor.close();
		}
		return t;
	}

	/**
	 * 按类型查询最近的产品，最多6条；类型200与300互换查询
	 * @return
	 */
	public List<MostPopuProductResponseData.MostPopuProductItem> select(String type){
		// Type "200" is looked up as "300" and the reverse; for example select("200") returns rows
		// stored with type "300", while other types are used as given.
		if("200".equals(type)){
			type = "300";
		}else if("300".equals(type)){
			type = "200";
		}
		ArrayList<MostPopuProductResponseData.MostPopuProductItem> list = new ArrayList<MostPopuProductResponseData.MostPopuProductItem>();
		if(type==null){
			return list;
		}
		// limit 0,6 keeps the six rows with the latest createTime.
		String sql = "select json,type,createTime from _lasted_product where type=? order by createTime desc limit 0,6";
		SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[]{type});
		try{
			while(cursor.moveToNext()){
				String json = cursor.getString(0);
				MostPopuProductResponseData.MostPopuProductItem item = (MostPopuProductResponseData.MostPopuProductItem) JsonUtils.json2bean(json, MostPopuProductResponseData.MostPopuProductItem.class);
				// Rows whose JSON yields no item are skipped, so the list can hold fewer than six
				// entries.
				if(item!=null){
					list.add(item);
				}
			}
		}finally{
			cursor.close();
		}
		return list;
	}


}
