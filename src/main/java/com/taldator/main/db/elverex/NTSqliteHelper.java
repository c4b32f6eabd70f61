/*
 * Creates and upgrades the app's local SQLite database "NTSqlite" with raw CREATE TABLE
 * statements. SQLiteOpenHelper calls onCreate for a new database, which builds every table of
 * version 3. For an older database it calls onUpgrade, which adds only the tables introduced after
 * the stored version. Other code uses the public table-name constants to reach these tables,
 * though the recently viewed table's name appears only inside its own SQL string.
 * userTableColumnNameIsExist lets callers check a table's columns at run time.
 */
package com.taldator.main.db.elverex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @ClassName: NTSqliteHelper
 * @Description: 用户数据库SQLITE，执行建表操作
 */
public class NTSqliteHelper extends SQLiteOpenHelper {
    /**
     * Schema version handed to SQLiteOpenHelper. Raising it makes the framework call onUpgrade on
     * existing installs, so each new table must be created both in onCreate and in a new guarded
     * block in onUpgrade.
     */
    private static final int LASTEST_DB_VERSION_CODE = 3;
    private static final String DB_NAME = "NTSqlite";
    public static final String TABLE_NAME_USER_JOURNEY = "_nt_user_journey";
    public static final String TABLE_NAME_STATISTIC = "_user_statistic";
    public static final String TABLE_NAME_POI_SEARCH = "_poi_search_memory";
    public static final String TABLE_NAME_MESSAGE_NOTIFICATION = "_push_message_notification";

    public static final String TABLE_NAME_HOLIDAY_FREE_TOUR_DESTINATION_SEARCH_HISTORY = "_holiday_free_tour_destination_search_history";
    public static final String TABLE_NAME_HOLIDAY_FREE_TOUR_DEPARTURE_SEARCH_HISTORY   = "_holiday_free_tour_departure_search_history";
    public static final String TABLE_NAME_HOLIDAY_PACKAGE_TOUR_DESTINATION_SEARCH_HISTORY = "_holiday_package_tour_destination_search_history";
    public static final String TABLE_NAME_HOLIDAY_PACKAGE_TOUR_DEPARTURE_SEARCH_HISTORY   = "_holiday_package_tour_departure_search_history";
    public static final String TABLE_NAME_BITMAP = "_bitmap_passport";

    public NTSqliteHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        // The name, factory and version arguments are ignored. The helper always opens DB_NAME at
        // LASTEST_DB_VERSION_CODE with the default cursor factory.
        super(context, DB_NAME, null, LASTEST_DB_VERSION_CODE);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only for a new database file, so it must create every table of the current version,
        // including the ones onUpgrade adds for older installs.
        createUserJourneyTable(db);
        createStatisticTable(db);
        createLocalSearchPoiTable(db);
        createTableForMessageNotification(db);
        createTableForResentSkipproduct(db);
        createTableForHolidayFreeTourDestinationSearchHistory(db);
        createTableForHolidayFreeTourDepartureSearchHistory(db);
        createTableForHolidayPackageTourDestinationSearchHistory(db);
        createTableForHolidayPackageTourDepartureSearchHistory(db);
        createBitmapTable(db);
    }

    /**
     * 创建存储本地搜索POI的数据表
     *
     * @param db
     */
    private void createLocalSearchPoiTable(SQLiteDatabase db) {
        // Types such as LONG and Long do not contain INT, so under SQLite's affinity rules these
        // columns get NUMERIC affinity rather than INTEGER.
        String exeSql = "create table " + TABLE_NAME_POI_SEARCH + "(json TEXT" + ",type INT" + ",createTime LONG"
                + ",poiid LONG)";
        db.execSQL(exeSql);

    }

    /**
     * 创建存储用户旅行的数据表
     *
     * @param db
     */
    private void createUserJourneyTable(SQLiteDatabase db) {
        // uuId is the primary key, so inserting a second row with the same uuId fails unless the
        // insert resolves the conflict.
        String exeSql = "create table " + TABLE_NAME_USER_JOURNEY + "(json TEXT" + ",originalJson TEXT" + ",createTime Long" +
                ",accountId Long" + ",modifyTime Long" + ",uuId TEXT PRIMARY KEY" + ",modify INT" +
                ",version INT" + ",journeyid Long" + ",journeySummary TEXT" + ",journeyIsDemo INT" + ")";
        db.execSQL(exeSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The checks are cumulative. Upgrading from 1 runs both blocks, from 2 only the bitmap
        // block, and from 3 neither. None of the create statements uses IF NOT EXISTS, so running
        // a block on a database that already has its tables would throw.
        if (oldVersion < 2) {
            createTableForResentSkipproduct(db);
            createTableForHolidayFreeTourDestinationSearchHistory(db);
            createTableForHolidayFreeTourDepartureSearchHistory(db);
            createTableForHolidayPackageTourDestinationSearchHistory(db);
            createTableForHolidayPackageTourDepartureSearchHistory(db);
        }
        if(oldVersion < 3){
            createBitmapTable(db);
        }
    }

    /**
     * 创建存储用户统计数据的表
     *
     * @param db
     */
    private void createStatisticTable(SQLiteDatabase db) {
        String exesql = "create table " + TABLE_NAME_STATISTIC + "(" +
                "statisticsid Long" + ",accountid Long" + ",createtime Long" +
                ",fnid INT" + ",type INT" + ",vendor TEXT" +
                ",brand TEXT" + ",modelnumber INT" + ",code TEXT" +
                ",os INT" + ",osversion TEXT" + ",osversioncode INT" +
                ",network INT" + ",totalram REAL" + ",freeram REAL" +
                ",appid INT" + ",versionos INT" + ",versioncode INT" +
                ",lng REAL" + ",lat REAL" + ",coor INT" +
                ",versionname TEXT" + ",packagename TEXT" + ",channelname TEXT" +
                ",channelid Long)";
        db.execSQL(exesql);
    }

    /**
     * 查询表里某个字段是否存在
     * user表
     *
     * @return boolean
     */
    public boolean userTableColumnNameIsExist(SQLiteDatabase db, String columnName, String table) {
        boolean isExist = true;
        // The query is only read for its column metadata. The table name is concatenated into the
        // SQL, so it must be a real table name; a missing table makes rawQuery throw instead of
        // returning false.
        String exeSql = "select * from " + table;
        Cursor c = db.rawQuery(exeSql, null);
        try {
            isExist = c.getColumnIndex(columnName) == -1 ? false : true;
        } finally {
            // Closing in finally releases the cursor even if getColumnIndex throws.
            c.close();
        }
        return isExist;
    }

    private void createTableForMessageNotification(SQLiteDatabase db) {
    }

    /**
     * 最近浏览
     *
     * @param db
     */
    private void createTableForResentSkipproduct(SQLiteDatabase db) {
        // This table has no name constant, so other code must use the literal _lasted_product.
        String exeSql = "create table _lasted_product(json TEXT"
                + ",proId TEXT"
                + ",type TEXT"
                + ",createTime Long)";
        db.execSQL(exeSql);
    }

    /**
     * 自由行 目的地搜索历史表
     */
    private void createTableForHolidayFreeTourDestinationSearchHistory(SQLiteDatabase db) {
        // id is declared INTEGER and is the table's primary key, so each row has a unique integer
        // id.
        String exeSql = "create table " + TABLE_NAME_HOLIDAY_FREE_TOUR_DESTINATION_SEARCH_HISTORY + "(" +
				"id INTEGER NOT NULL" +
                ",searchType TEXT" +
                ",freeType TEXT" +
                ",code TEXT" +
                ",name TEXT" +
				",PRIMARY KEY (id))";
        db.execSQL(exeSql);
    }
    /**
     * 自由行 出发地搜索历史表
     */
    private void createTableForHolidayFreeTourDepartureSearchHistory(SQLiteDatabase db) {
        // Same layout as the free-tour destination table plus a cityID column. The package-tour
        // departure table below repeats this layout.
        String exeSql = "create table " + TABLE_NAME_HOLIDAY_FREE_TOUR_DEPARTURE_SEARCH_HISTORY + "(" +
				"id INTEGER NOT NULL" +
                ",searchType TEXT"+
                ",freeType TEXT"+
                ",code TEXT"+
                ",name TEXT"+
                ",cityID TEXT"+
				",PRIMARY KEY (id))";
        db.execSQL(exeSql);
    }

    /**
     * 跟团 目的地搜索历史表
     */
    private void createTableForHolidayPackageTourDestinationSearchHistory(SQLiteDatabase db) {
        String exeSql = "create table " + TABLE_NAME_HOLIDAY_PACKAGE_TOUR_DESTINATION_SEARCH_HISTORY + "(" +
				"id INTEGER NOT NULL" +
                ",searchType TEXT"+
                ",freeType TEXT"+
                ",code TEXT"+
                ",name TEXT"+
				",PRIMARY KEY (id))";
        db.execSQL(exeSql);
    }
    /**
     * 跟团 出发地搜索历史表
     */
    private void createTableForHolidayPackageTourDepartureSearchHistory(SQLiteDatabase db) {
        String exeSql = "create table " + TABLE_NAME_HOLIDAY_PACKAGE_TOUR_DEPARTURE_SEARCH_HISTORY + "(" +
				"id INTEGER NOT NULL" +
                ",searchType TEXT"+
                ",freeType TEXT"+
                ",code TEXT"+
                ",name TEXT"+
                ",cityID TEXT"+
				",PRIMARY KEY (id))";
        db.execSQL(exeSql);
    }


    private void createBitmapTable(SQLiteDatabase db){
        // There is no key or uniqueness constraint, so several rows may share a bitmapName.
        String sql = "create table " + TABLE_NAME_BITMAP + "(" +
                "bitmapName TEXT" +
                ",bitmap BLOB " +
                ")";
        db.execSQL(sql);
    }
}
