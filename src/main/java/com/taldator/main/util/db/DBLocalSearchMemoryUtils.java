/*
 * Keeps a history of searched places in _poi_search_memory. Each row holds the place serialised as
 * JSON, plus its type, its id and the time it was saved. save keeps one row per poiid and gives it
 * a fresh timestamp, so a re-searched place moves to the front. The two readers split the history
 * on type 2001, hotels against everything else, and each returns at most the five newest entries.
 * Every method opens and closes its own database handle.
 */
package com.taldator.main.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taldator.main.db.elverex.NTSqliteHelper;
import com.taldator.main.object.LocalPois;
import com.taldator.main.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索推荐历史数据库
 */
public class DBLocalSearchMemoryUtils {
    private NTSqliteHelper ntSqliteHelper;

    /**
     * Not shared: each instance builds its own helper from the given context.
     */
    public DBLocalSearchMemoryUtils(Context ctx) {
        ntSqliteHelper = new NTSqliteHelper(ctx, null, null, 0);
    }


    /**
     * 获取历史酒店以外的数据
     * @return
     */
    public List<LocalPois> getMemoryExceptHotel(){
        List<LocalPois> memories = new ArrayList<LocalPois>();
        // "limit 0,5" means offset 0 and at most 5 rows, taken newest first by createTime.
        String sql = "select json,type,createTime from _poi_search_memory " +
                "where type!=2001 order by createTime desc limit 0,5";
        SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        try{
            while (cursor.moveToNext()){
                String jsonVlaue = cursor.getString(0);
                // Rows whose JSON does not convert to a LocalPois are skipped, so fewer than five
                // entries can come back.
                LocalPois poi = JsonUtils.json2bean(jsonVlaue, LocalPois.class);
                if(poi!=null){
                    memories.add(poi);
                }

            }
        }finally {
            cursor.close();
            db.close();
        }
        return memories;
    }

    /**
     * 获取历史酒店数据
     * @return
     */
    public List<LocalPois> getMemoryOnlyHotel(){
        List<LocalPois> memories = new ArrayList<LocalPois>();
        // Mirrors getMemoryExceptHotel, but keeps only type 2001 rows.
        String sql = "select json,type,createTime from _poi_search_memory " +
                "where type=2001 order by createTime desc limit 0,5";
        SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        try{
            while (cursor.moveToNext()){
                String jsonVlaue = cursor.getString(0);
                LocalPois poi = JsonUtils.json2bean(jsonVlaue, LocalPois.class);
                if(poi!=null){
                    memories.add(poi);
                }
            }
        }finally {
            cursor.close();
            db.close();
        }
        return memories;
    }

    /**
     * 保存本地数据
     * 重复数据判断：poiid相同
     * @param localPoi
     */
    public void save(LocalPois localPoi){
        // A null argument is ignored and nothing is written.
        if(localPoi!=null){
            String sql = "select poiid from _poi_search_memory where poiid=" + localPoi.getId();
            SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(sql,null);
            try{
                if (cursor != null) {
                    boolean b = cursor.moveToFirst();
                    // Any existing row with this poiid is deleted before the insert. For example,
                    // saving poi 42 at t1 and again at t2 leaves a single row stamped t2.
                    if (b && cursor.getLong(0)  == localPoi.getId()) {//数据存在的话先删除
                        String deleteSql = "delete from _poi_search_memory where poiid=" + localPoi.getId();
                        db.execSQL(deleteSql);
                    }
                }
                ContentValues values = new ContentValues();
                values.put("json", JsonUtils.bean2json(localPoi));
                // The save moment in milliseconds is what the readers sort on.
                values.put("createTime", System.currentTimeMillis());
                values.put("type", localPoi.getType());
                values.put("poiid", localPoi.getId());
                db.insert("_poi_search_memory", null, values);
            }finally {
                if(cursor!=null){
                    cursor.close();
                }
                db.close();
            }
        }

    }

}
