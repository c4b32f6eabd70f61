/*
 * Stores bitmaps as compressed byte blobs in the _bitmap_passport table under a name, and decodes
 * them back by that name. A single instance, created when the class loads, owns the helper. Each
 * call opens a database handle and closes it before returning, so no connection is held between
 * calls.
 */
package com.taldator.main.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.db.elverex.NTSqliteHelper;
import com.taldator.main.util.LogUtils;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 */
public class DBBitmapUtils {

    private NTSqliteHelper ntSqliteHelper;

    /**
     * Built during class initialisation with whatever FreeTripApp.getInstance() returns at that
     * moment.
     */
    private static DBBitmapUtils mInstance = new DBBitmapUtils(FreeTripApp.getInstance());

    public static DBBitmapUtils getInstance() {
        return mInstance;
    }

    private DBBitmapUtils(Context ctx) {
        ntSqliteHelper = new NTSqliteHelper(ctx, null, null, 0);
    }

    /**
     * Encodes the bitmap in memory with the given format and quality, then stores the bytes with
     * insid as bitmapName. Returns the new row id, or -1 when SQLite rejects the insert.
     */
    public long insertBitmap(Bitmap bitmap, String insid, Bitmap.CompressFormat type, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(type, quality, baos);//100表示不进行压缩
        byte[] bytes = baos.toByteArray();
        SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("bitmap", bytes);
        cv.put("bitmapName", insid);
        long insert = db.insert("_bitmap_passport", null, cv);
        db.close();
        return insert;

    }

    public Bitmap getBitmap(String bitmapName) {
        Bitmap bmpout = null;
        Cursor cursor = null;
        SQLiteDatabase db = ntSqliteHelper.getReadableDatabase();
        try {

            String sql = "select * from _bitmap_passport where bitmapName = ?";
            cursor = db.rawQuery(sql, new String[]{bitmapName});
            // Only the first row with this name is decoded. If no row matches, null is returned.
            if (cursor != null && cursor.moveToFirst()) {
                byte[] in = cursor.getBlob(cursor.getColumnIndex("bitmap"));
                bmpout = BitmapFactory.decodeByteArray(in, 0, in.length);
            }
        } catch (Exception e) {
            LogUtils.Debug(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return bmpout;

    }


}
