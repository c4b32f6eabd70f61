/*
 * Persists push notifications in _push_message_notification. Each row is tagged with the user id
 * from SPUtilsLoginStatus, so listings and unread counts are per account. A message is stored as
 * full JSON plus separate title, time, id and read-flag columns. getByMessageId rebuilds the whole
 * object from the JSON, while getMessages builds light objects from the separate columns only. A
 * single instance, created at class load, serves all callers, and each call opens and closes its
 * own handle.
 */
package com.taldator.main.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.db.elverex.NTSqliteHelper;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.sp.SPUtilsLoginStatus;
import com.up.freetrip.domain.push.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户推送消息表
 */
public class DBPushMessageUtils {
    private NTSqliteHelper ntSqliteHelper;

    private static final DBPushMessageUtils mInstance = new DBPushMessageUtils(FreeTripApp.getInstance());

    public static DBPushMessageUtils getInstance() {
        return mInstance;
    }

    private DBPushMessageUtils(Context ctx) {
        ntSqliteHelper = new NTSqliteHelper(ctx, null, null, 0);
    }

    /**
     * 保存
     */
    public void save(PushMessage message){
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put("json", JsonUtils.bean2json(message));
            // The title column receives the message's description.
            values.put("createTime", message.getCreateTime());
            values.put("title", message.getDescription());
            values.put("messageid", message.getPushId());
            // Ties the row to whichever user is logged in at save time.
            values.put("acountid", SPUtilsLoginStatus.getUserId());
            values.put("isRead", message.getHasRead());
            db.insert("_push_message_notification", null, values);
        }finally {
            db.close();
        }
    }

    /**
     * 通过消息id获取消息模型
     * @param messageid
     * @return
     */
    public PushMessage getByMessageId(long messageid){
        PushMessage pushMessage = null;
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            String where = " where messageid =\"" + messageid + "\"";
            String sql = "select json,messageid from _push_message_notification" + where;
            cursor = db.rawQuery(sql, null);
            // Only the first row with this message id is used. Returns null when no row matches.
            if(cursor!=null && cursor.moveToFirst()) {
                String message = cursor.getString(0);
                pushMessage = JsonUtils.json2bean(message, PushMessage.class);
            }
        }finally {
            if(cursor!=null){
                cursor.close();
            }
            db.close();
        }
        return pushMessage;
    }

    /**
     * 更新推送信息的阅读状态
     * true 为已读
     * false为未读
     */
    public void changeReadState(boolean isRead,long messageId){
        // For example, changeReadState(true, 7) runs an update that sets isRead=1 on every row
        // whose messageid is 7, whatever its account.
        int readValue = getReadStateValue(isRead);
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
        String where = " where messageid =\"" + messageId + "\"";
        String sql = "update _push_message_notification set isRead="+readValue + where;
        try{
            db.execSQL(sql);
        }finally {
            db.close();
        }
    }

    /**
     * Read state is stored as the integer 1 for read and 0 for unread.
     */
    public static int getReadStateValue(boolean isRead){
        if(isRead)return 1;
        return 0;
    }


    /**
     * Pages through the current user's messages, newest first. start is the row offset and count
     * the page size, so start=20 and count=10 returns the 21st to 30th messages. The JSON column
     * is not read, so only title, read flag, time and push id are filled.
     */
    public List<PushMessage> getMessages(int start, int count){
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();

        String where = " where acountid =\"" + SPUtilsLoginStatus.getUserId() +"\"";
        String sql = "select title,isRead,_id,createTime,messageid,acountid from _push_message_notification" + where
                + " order by createTime desc"+" limit "+start+","+count;
        Cursor cursor = null;
        List<PushMessage> messageList = new ArrayList<PushMessage>();
        try{
            cursor =db.rawQuery(sql,null);
            while (cursor.moveToNext()){
                PushMessage message = new PushMessage();
                String title = cursor.getString(0);
                int readState = cursor.getInt(1);
                // The _id value is read and discarded.
                cursor.getInt(2);//_id
                long createTime = cursor.getLong(3);
                long messageid = cursor.getLong(4);
                message.setTitle(title);
                message.setHasRead(readState);
                message.setCreateTime(createTime);
                message.setPushId(messageid);
                messageList.add(message);
            }
        }finally {
            if(cursor!=null)
                cursor.close();
            db.close();
        }
        return messageList;
    }

    /**
     * Counts the current user's rows with isRead = 0 by stepping through the cursor. Returns 0
     * when there are none.
     */
    public int getUnReadCount(){
        int unReadCount = 0;
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
        String sql = "select isRead,acountid from _push_message_notification" +
                " where isRead = 0 and acountid = " + SPUtilsLoginStatus.getUserId();
        Cursor cursor = db.rawQuery(sql,null);
        try{
            while (cursor.moveToNext()){
                unReadCount++;
            }
        }finally {
            cursor.close();
            db.close();
        }
        return unReadCount;
    }
}
