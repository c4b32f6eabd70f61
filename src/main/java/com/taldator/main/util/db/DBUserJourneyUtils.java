/*
 * Stores journeys as JSON text: writes serialise with JsonUtils.bean2json, and reads parse the
 * chosen column back with json2bean, so a row may hold only a summary until a full journey is
 * saved. In the sync flow, saveJourneySummary records server lists, updateJourneySyncInfo and
 * updateDelta mark rows synchronised, and rows flagged 1 or 2 come back from getUploadJourney and
 * getDeltaUploadJourney. Every public method that touches the database is synchronized on the
 * singleton, and nested calls re-enter the same lock. Inserts, counts and list reads use the
 * current account; lookups, updates and deletes by UUID or server id ignore it.
 */
package com.taldator.main.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.db.elverex.NTSqliteHelper;
import com.taldator.main.util.JsonUtils;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.journey.Journey;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户行程表（_nt_user_journey）
 * One row per journey, keyed by its UUID: the journey as last edited (json), as last synchronised
 * with the server (originalJson, the base of a delta upload), its summary without routes
 * (journeySummary, for the lists), the owner (accountId, -1 while logged out), the server id
 * (journeyid, -1 until uploaded), the modify flag (0 synchronised, 1 new, 2 changed) and whether it
 * is a demo. Rows belong to the account that is logged in when they are read. Each call opens
 * and closes the one shared database, so the calls take turns: the journey lists read it from
 * worker threads while the screen counts the rows.
 */
public class DBUserJourneyUtils {

    private static final String TABLE = NTSqliteHelper.TABLE_NAME_USER_JOURNEY;

    /**
     * Each method asks this helper for a database and closes it in a finally block before
     * returning.
     */
    private NTSqliteHelper ntSqliteHelper;
    private Context mContext;

    /**
     * Built when the class loads, so FreeTripApp.getInstance() must already be available by then.
     */
    private static final DBUserJourneyUtils mInstance = new DBUserJourneyUtils(FreeTripApp.getInstance());

    public static DBUserJourneyUtils getInstance() {
        return mInstance;
    }

    private DBUserJourneyUtils(Context ctx) {
        mContext = ctx;
        ntSqliteHelper = new NTSqliteHelper(ctx, null, null, 0);
    }

    private String getAccountId() {
        // Read again on every call, so logging in or out changes which rows later reads return,
        // without touching the rows themselves.
        return String.valueOf(LoginServer_U.getInstance(mContext).getUserIdLong());
    }

    /**
     * The journey without its routes, as the journey lists show it.
     */
    private static Journey getSummary(Journey journey) {
        // The JSON round trip makes a separate copy, so clearing its routes leaves the caller's
        // journey intact.
        Journey summary = JsonUtils.json2bean(JsonUtils.bean2json(journey), Journey.class);
        if (summary != null) {
            summary.setRoutes(null);
        }
        return summary;
    }

    private ContentValues getJourneyValues(Journey journey) {
        ContentValues values = new ContentValues();
        values.put("json", JsonUtils.bean2json(journey));
        // A modify time of 0 or less is replaced by the current time, which puts such a journey
        // first in getJourneySummary.
        values.put("modifyTime", journey.getModifyTime() > 0 ? journey.getModifyTime() : System.currentTimeMillis());
        // The flag is taken from the journey as given; callers set it, as renameByUUID and
        // updateJourneySyncInfo do.
        values.put("modify", journey.getModify());
        values.put("version", journey.getVersion());
        values.put("journeyid", journey.getJourneyId());
        values.put("journeySummary", JsonUtils.bean2json(getSummary(journey)));
        values.put("journeyIsDemo", journey.getIsDemo());
        return values;
    }

    /**
     * 保存新行程
     */
    public synchronized void saveUserJourney(Journey journey) {
        if (journey == null) {
            return;
        }
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
        try {
            ContentValues values = getJourneyValues(journey);
            // A new row's sync base equals its first content, so the first delta compares against
            // the journey as it was saved.
            values.put("originalJson", JsonUtils.bean2json(journey));
            values.put("createTime", journey.getCreateTime() > 0 ? journey.getCreateTime() : System.currentTimeMillis());
            // The owner is fixed at insert time; only updateAccountIds changes it later.
            values.put("accountId", getAccountId());
            values.put("uuId", journey.getUuId());
            db.insert(TABLE, null, values);
        } finally {
            db.close();
        }
    }

    /**
     * 本地是否存在此UUID的行程
     */
    public synchronized boolean getUserJourneyByUUID(String uuid) {
        SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // String.valueOf turns a null uuid into the text "null", which is matched as a literal
            // value.
            cursor = db.rawQuery("select uuId from " + TABLE + " where uuId=?", new String[]{String.valueOf(uuid)});
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    /**
     * 更新行程数据（编辑后）
     */
    public synchronized void updateJourneyJson(Journey journey) {
        if (journey == null) {
            return;
        }
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
        try {
            ContentValues values = getJourneyValues(journey);
            // The list summary is not touched here; renameByUUID calls
            // updateUserJourneySummaryByUuid next, so the list shows the new name too.
            values.remove("journeySummary");
            db.update(TABLE, values, "uuId=?", new String[]{String.valueOf(journey.getUuId())});
        } finally {
            db.close();
        }
    }

    /**
     * 更新行程的Summary
     */
    public synchronized void updateUserJourneySummaryByUuid(Journey journey, String uuid) {
        if (journey == null) {
            return;
        }
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("journeySummary", JsonUtils.bean2json(getSummary(journey)));
            db.update(TABLE, values, "uuId=?", new String[]{String.valueOf(uuid)});
        } finally {
            db.close();
        }
    }

    /**
     * 获取当前账户的行程Summary，最近修改的在前；count为-1时取全部
     */
    public synchronized List<Journey> getJourneySummary(int start, int count) {
        List<Journey> journeys = new ArrayList<Journey>();
        SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // SQLite's "limit offset,count" skips start rows and returns count; a negative count
            // such as -1 means no upper bound. Example: start 20, count 10 gives the 21st to 30th
            // newest rows, and a negative start is clamped to 0.
            cursor = db.rawQuery("select journeySummary from " + TABLE + " where accountId=? order by modifyTime desc limit ?,?",
                    new String[]{getAccountId(), String.valueOf(Math.max(start, 0)), String.valueOf(count)});
            while (cursor.moveToNext()) {
                // Summaries that fail to parse are skipped, so the list can be shorter than count.
                Journey journey = JsonUtils.json2bean(cursor.getString(0), Journey.class);
                if (journey != null) {
                    journeys.add(journey);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return journeys;
    }

    /**
     * 保存服务器返回的行程Summary：新的行程只存Summary（详情在打开时再取），本地未修改而服务器版本不同的行程
     * 更新Summary并清掉本地详情，本地修改过的行程只记下服务器id
     */
    public synchronized void saveJourneySummary(Journey[] summaries) {
        if (summaries == null) {
            return;
        }
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
        try {
            for (Journey journey : summaries) {
                // Rows are matched only by UUID, so server journeys without one cannot be stored.
                if (journey == null || journey.getUuId() == null) {
                    continue;
                }
                Journey summary = getSummary(journey);
                Cursor cursor = db.rawQuery("select modify,version from " + TABLE + " where uuId=?", new String[]{journey.getUuId()});
                try {
                    ContentValues values = new ContentValues();
                    // The server id is written in every case, including rows with local edits.
                    values.put("journeyid", journey.getJourneyId());
                    // Unknown UUID: inserts a summary-only row marked synchronised; json and
                    // originalJson are not written, so details must be fetched before
                    // getJourneyByUUID can return them.
                    if (!cursor.moveToFirst()) {
                        values.put("journeySummary", JsonUtils.bean2json(summary));
                        values.put("createTime", journey.getCreateTime());
                        values.put("modifyTime", journey.getModifyTime());
                        values.put("accountId", getAccountId());
                        values.put("uuId", journey.getUuId());
                        values.put("modify", 0);
                        values.put("version", journey.getVersion());
                        values.put("journeyIsDemo", journey.getIsDemo());
                        db.insert(TABLE, null, values);
                    } else {
                        // Refreshes only rows without local edits whose version differs. Example:
                        // local modify 0, version 3, server version 4: summary, time and version
                        // are replaced, and both JSON columns are cleared so the stale detail is
                        // fetched again. A row with modify 1 or 2 keeps its edits.
                        if (cursor.getInt(0) == 0 && cursor.getInt(1) != journey.getVersion()) {
                            values.put("journeySummary", JsonUtils.bean2json(summary));
                            values.put("modifyTime", journey.getModifyTime());
                            values.put("version", journey.getVersion());
                            values.putNull("json");
                            values.putNull("originalJson");
                        }
                        db.update(TABLE, values, "uuId=?", new String[]{journey.getUuId()});
                    }
                } finally {
                    cursor.close();
                }
            }
        } finally {
            db.close();
        }
    }

    /**
     * column and where are concatenated into the SQL, so callers pass fixed text; only arg is
     * bound.
     */
    private synchronized Journey getJourney(String column, String where, String arg) {
        SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select " + column + " from " + TABLE + " where " + where, new String[]{String.valueOf(arg)});
            if (cursor.moveToFirst()) {
                return JsonUtils.json2bean(cursor.getString(0), Journey.class);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    /**
     * 通过行程ID获取行程详情，本地无详情时为null
     */
    public Journey getJourneyByID(String journeyId) {
        return getJourney("json", "journeyid=?", journeyId);
    }

    /**
     * 通过UUID获取行程详情，本地无详情时为null
     */
    public Journey getJourneyByUUID(String uuid) {
        return getJourney("json", "uuId=?", uuid);
    }

    /**
     * 行程最后一次与服务器同步时的样子（增量上传的基础）
     */
    public Journey getOriginJourneyByID(String journeyId) {
        return getJourney("originalJson", "journeyid=?", journeyId);
    }

    /**
     * 服务器返回行程后同步本地：详情与同步基础都为服务器的行程，标记为已同步
     */
    public synchronized void updateJourneySyncInfo(Journey journey) {
        if (journey == null) {
            return;
        }
        // A journey whose UUID is unknown is inserted as a new synchronised row owned by the
        // current account; one without a UUID is ignored.
        if (journey.getUuId() == null || !getUserJourneyByUUID(journey.getUuId())) {
            if (journey.getUuId() != null) {
                journey.setModify(0);
                saveUserJourney(journey);
            }
            return;
        }
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
        try {
            // Sets the flag on the caller's object as well as in the row.
            journey.setModify(0);
            ContentValues values = getJourneyValues(journey);
            // The sync base becomes this journey, so the next delta upload compares against what
            // the server now holds.
            values.put("originalJson", JsonUtils.bean2json(journey));
            db.update(TABLE, values, "uuId=?", new String[]{journey.getUuId()});
        } finally {
            db.close();
        }
    }

    /**
     * 增量上传成功后：本地行程即服务器上的行程，带上服务器返回的id与版本，作为下一次增量的基础
     */
    public synchronized void updateDelta(Journey journeyResult) {
        if (journeyResult == null) {
            return;
        }
        Journey local = null;
        if (journeyResult.getUuId() != null) {
            // Looks up by UUID first, then by server id when it is positive. The local detail is
            // kept; only the id, the version and a positive modify time are taken from the server
            // result.
            local = getJourneyByUUID(journeyResult.getUuId());
        }
        if (local == null && journeyResult.getJourneyId() > 0) {
            local = getJourneyByID(String.valueOf(journeyResult.getJourneyId()));
        }
        if (local == null) {
            return;
        }
        local.setJourneyId(journeyResult.getJourneyId());
        local.setVersion(journeyResult.getVersion());
        if (journeyResult.getModifyTime() > 0) {
            local.setModifyTime(journeyResult.getModifyTime());
        }
        updateJourneySyncInfo(local);
    }

    public synchronized void deleteByJourneyId(String journeyId) {
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
        try {
            // Not limited to the current account.
            db.delete(TABLE, "journeyid=?", new String[]{String.valueOf(journeyId)});
        } finally {
            db.close();
        }
    }

    public synchronized void deleteJourneyByUUID(String uuid) {
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
        try {
            // Not limited to the current account.
            db.delete(TABLE, "uuId=?", new String[]{String.valueOf(uuid)});
        } finally {
            db.close();
        }
    }

    /**
     * 行程的服务器ID，本地没有此行程时为-1
     */
    public synchronized long getJourneyIdByUuid(String uuid) {
        SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select journeyid from " + TABLE + " where uuId=?", new String[]{String.valueOf(uuid)});
            // -1 also when the row exists but has no server id.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    private synchronized int count(String where) {
        SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // where is appended after the account filter, so callers pass constant text that
            // starts with " and".
            cursor = db.rawQuery("select count(*) from " + TABLE + " where accountId=?" + where, new String[]{getAccountId()});
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    /**
     * 当前账户的行程数
     */
    public int getUserJourneyTableCount() {
        return count("");
    }

    /**
     * 当前账户除去demo行程的行程数
     */
    public int getUserJourneyToubleRemoveDemoCount() {
        // Null counts as not a demo; for example, rows flagged null, 0 and 1 give 2.
        return count(" and (journeyIsDemo is null or journeyIsDemo!=1)");
    }

    /**
     * 重命名行程：详情与Summary都改名，并标记为待上传的修改
     */
    public synchronized void renameByUUID(String uuid, String name) {
        Journey journey = getJourneyByUUID(uuid);
        if (journey == null) {
            return;
        }
        journey.setJourneyName(name);
        // A journey that already has a server id becomes a delta upload (2); one without it
        // becomes a new upload (1).
        journey.setModify(journey.getJourneyId() > 0 ? 2 : 1);
        journey.setModifyTime(System.currentTimeMillis());
        updateJourneyJson(journey);
        updateUserJourneySummaryByUuid(journey, uuid);
    }

    /**
     * 登录后，把未登录时保存的行程归到当前账户
     */
    public synchronized void updateAccountIds() {
        if (!LoginServer_U.getInstance(mContext).isLogin()) {
            return;
        }
        SQLiteDatabase db = ntSqliteHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("accountId", getAccountId());
            // Takes over every row with no owner or the owner "-1", whatever account saved it;
            // rows already owned by any account are left alone.
            db.update(TABLE, values, "accountId is null or accountId=?", new String[]{"-1"});
        } finally {
            db.close();
        }
    }

    /**
     * 当前账户最近修改的、有详情的行程
     */
    public Journey getLastJourney() {
        // The where text carries the ordering and limit, since getJourney appends it straight
        // after "where".
        return getJourney("json", "json is not null and accountId=? order by modifyTime desc limit 1", getAccountId());
    }

    private synchronized List<Journey> getJourneysByModify(int modify) {
        List<Journey> journeys = new ArrayList<Journey>();
        SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Only rows that hold details are returned, so summary-only rows are never uploaded.
            cursor = db.rawQuery("select json from " + TABLE + " where json is not null and accountId=? and modify=?",
                    new String[]{getAccountId(), String.valueOf(modify)});
            while (cursor.moveToNext()) {
                Journey journey = JsonUtils.json2bean(cursor.getString(0), Journey.class);
                if (journey != null) {
                    journeys.add(journey);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return journeys;
    }

    /**
     * 待上传的新行程（modify为1）
     */
    public List<Journey> getUploadJourney() {
        return getJourneysByModify(1);
    }

    /**
     * 待增量上传的已有行程（modify为2）
     */
    public List<Journey> getDeltaUploadJourney() {
        return getJourneysByModify(2);
    }
}
