/*
 * Records usage events locally and uploads them in batches. Non-launch events go straight to a
 * local table. A launch event uploads everything stored, and whatever the upload outcome, a fresh
 * launch record is saved for the next batch. Page end and start calls, made with the same name,
 * count a return after more than 30 seconds away as a new launch.
 */
package com.taldator.main.util;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.db.DBStatisticUtils;
import com.taldator.utils.Constants;
import com.up.freetrip.domain.statistics.Statistics;

import java.util.List;

/**
 * 
 * 统计工具
 */
public class StatisticUtils implements OnTaskFinishListener {

    /**
     * Eager singleton; the database helper is also created at class load and needs the application
     * instance to exist by then.
     */
    private static StatisticUtils mInstance = new StatisticUtils();
    private static DBStatisticUtils dbInstance = new DBStatisticUtils(FreeTripApp.getInstance());

    private final static long time_out_mills = 30 * 1000;

    private long mPauseTime = 0;
    private String mPauseName = "";

    private StatisticUtils() {
    }

    public static StatisticUtils getInstance() {
        return mInstance;
    }

    /**
     * 发送统计
     */
    public synchronized void sendReport(int fn, Context ctx) {
        // Nothing is recorded or sent while the debug flag is set.
        if (!Constants.ISDEBUGF) {
            if (fn == Statistics.FN_LAUNCH) {
                List<Statistics> list = dbInstance.getAll();
                upload(list, ctx);
            } else {
                dbInstance.save(fn);
            }
        }
    }

    public void onPageStart(String name) {
        if (!TextUtils.isEmpty(mPauseName) && !TextUtils.isEmpty(name)
                && TextUtils.equals(mPauseName, name)) {
            // A launch is saved only when the same page resumes more than 30,000 ms after
            // onPageEnd stored its name and time.
            if (System.currentTimeMillis() - mPauseTime > time_out_mills) {
                saveLaunch();
            }
        }
    }

    public void onPageEnd(String name) {
        if (!TextUtils.isEmpty(name)) {
            mPauseName = name;
            mPauseTime = System.currentTimeMillis();
        }
    }

    private void upload(List<Statistics> list, Context ctx) {
        if (list != null && list.size() > 0) {
            HttpDataTask requestTask = new HttpDataTask(HttpConnection.HttpMethod.PUT, "/statistics/statistics/bat", ctx);
            requestTask.addParam("statisticsData", JsonUtils.bean2json(list));
            requestTask.setOnTaskFinishListener(this);
            requestTask.execute();
        } else {
            // With nothing stored, the launch is just recorded locally.
            saveLaunch();
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int statusCode, Object data, Object userData) {
        // The table is cleared only after a successful upload, and then a new launch is saved; on
        // failure the rows stay for the next attempt.
        dbInstance.clear();
        saveLaunch();
    }

    @Override
    public void onHttpRequestFailed(int requestCode, int statusCode, Object reason, Object userData) {
        saveLaunch();
    }

    private void saveLaunch() {
        dbInstance.save(Statistics.FN_LAUNCH);
    }

}
