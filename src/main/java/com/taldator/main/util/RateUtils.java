/*
 * Fetches rate data from "/country/rates" and replaces the local DBRate table with it on a
 * background thread. It also serves each city's rate value, name, symbol and Rate object through
 * static caches that fall back to DBRate on a miss. fetchRate starts the request, and
 * onHttpRequestSuccess parses the JSON array and passes it to saveToLocal, which tells the
 * optional listener once the rows are written. The caches are static and shared by every instance,
 * and nothing here clears them, so a value already cached stays after a refresh.
 */
package com.taldator.main.util;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.taldator.main.db.ActiveAndroid;
import com.taldator.main.db.model.DBRate;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.listener.OnUpdateResListener;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Rate;
import com.up.freetrip.domain.poi.Spot;

public class RateUtils implements OnTaskFinishListener {
    public final static String TAG = RateUtils.class.getName();
    private final static int FLAG_RATE = 1;
    /**
     * Keyed by city id. A null or non-positive value counts as a miss and is looked up again on
     * the next call.
     */
    private static ArrayMap<Long, Float> mCacheValue = new ArrayMap<>();
    private static ArrayMap<Long, Rate> mCacheRate = new ArrayMap<>();
    private static ArrayMap<Long, String> mCacheSymbol = new ArrayMap<>();
    private static ArrayMap<Long, String> mCacheName = new ArrayMap<>();
    private OnUpdateResListener mListener;
    private Context mContext;

    public RateUtils setOnUpdateResListener(OnUpdateResListener listener) {
        mListener = listener;
        return this;
    }

    public void fetchRate(Context context) {
        mContext = context;
        LogUtils.Debug(TAG, "update rate");
        HttpDataTask task = new HttpDataTask(
                HttpConnection.HttpMethod.GET, this,
                "/country/rates", context, FLAG_RATE);
        // onHttpRequestSuccess acts only when the flag it receives equals FLAG_RATE, the value
        // handed to the task's constructor.
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, final Object message, Object flag) {
        // The flag is cast straight to Integer. The message is expected to be the JSON text of a
        // Rate array, and an empty or unparsable message does nothing.
        if ((Integer) flag == FLAG_RATE) {
            LogUtils.Debug(TAG, "flag---rate");
            String msg = (String) message;
            if (msg != null && msg.length() > 0) {
                final Rate[] rates = (Rate[]) JsonUtils.json2bean(msg, Rate[].class);
                if (rates != null && rates.length > 0) {
                    LogUtils.Debug(TAG, rates.length + "");
                    // The table rewrite runs on a new thread rather than the one delivering this
                    // callback, so the listener is later called from that new thread.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            saveToLocal(rates);
                        }
                    });
                    thread.start();
                }
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {

    }

    /**
     * Runs inside one transaction: every old row is deleted, each Rate is saved as a DBRate, and
     * only then is the transaction marked successful. An exception from any save skips
     * setTransactionSuccessful and the listener, and goes straight to endTransaction in finally.
     */
    private void saveToLocal(Rate[] rates) {
        LogUtils.Debug(TAG, "saveToLocal");
        try {
            ActiveAndroid.beginTransaction();
            DBRate.deleteAll();
            for (Rate tmp : rates) {
                DBRate rate = new DBRate(tmp);
                rate.save();
            }
            LogUtils.Debug(TAG, "save rate to local is success...");
            ActiveAndroid.setTransactionSuccessful();
            // The listener hears FLAG_RATE before endTransaction has run.
            if (mListener != null) {
                mListener.onUpdateRes(FLAG_RATE);
            }
        } catch (Exception e) {
            LogUtils.Error(TAG, "save detail rate to localhost database fail, and the exception is :" + e.getMessage());
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public static float getRateValueByCityId(long cityId) {
        Float val = mCacheValue.get(cityId);
        // Zero, negative and absent values all count as a miss, so DBRate is asked again. Whatever
        // DBRate returns is cached, even a non-positive value that will be asked for again next
        // time.
        if (val == null || val <= 0) {
            val = DBRate.getVal(cityId);
            mCacheValue.put(cityId, val);
        }
        return val;
    }

    public static String getRateNameByCityId(long cityId) {
        String rateName = mCacheName.get(cityId);
        // Null or empty names are looked up again. The symbol and Rate getters below follow the
        // same cache-then-DBRate pattern, with null as the miss for Rate.
        if (TextUtils.isEmpty(rateName)) {
            rateName = DBRate.getRateName(cityId);
            mCacheName.put(cityId, rateName);
        }
        return rateName;
    }

    public static String getRateSymbolByCityId(long cityId) {
        String symbol = mCacheSymbol.get(cityId);
        if (TextUtils.isEmpty(symbol)) {
            symbol = DBRate.getRateSymbol(cityId);
            mCacheSymbol.put(cityId, symbol);
        }
        return symbol;
    }

    public static Rate getRate(long cityId) {
        Rate rate = mCacheRate.get(cityId);
        if (rate == null) {
            rate = DBRate.getRate(cityId);
            mCacheRate.put(cityId, rate);
        }
        return rate;
    }

    public static float getRate(Spot spot) {
        if (spot != null) {
            City city = spot.getCity();
            if (city != null) {
                return getRateValueByCityId(city.getCityId());
            }
        }
        // -1 marks a missing spot or city, as distinct from any value DBRate gives.
        return -1;
    }
}
