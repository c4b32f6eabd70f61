/*
 * Loads pre-trip necessaries for a list of cities. getBeforeGoodsList tells the listener it has
 * started, then sends one GET with the city IDs as a JSON array and a category. The HTTP task's
 * callbacks turn the reply into a Necessary array or a failure for the same listener. When the
 * listener is null, results are dropped.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection.HttpMethod;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.item.Necessary;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

/**
 * 行前项目信息加载器
 */
public class BeforeGoodsLoader implements OnTaskFinishListener {
    private static final Integer beforeGoodsRequestId = 0x1120;
    private OnRequestBeforeGoodsListener listener;
    private Context context;

    public BeforeGoodsLoader(Context context, OnRequestBeforeGoodsListener l) {
        this.context = context;
        this.listener = l;
    }

    public void getBeforeGoodsList(List<City> cities, int category) {
        // Start is reported even when the city list is null or empty; then no request is sent, and
        // no success or failure follows.
        if (null != listener) {
            listener.onBeforeGoodsStart();
        }
        if(cities != null && cities.size() > 0) {
            // Example: cities with IDs 3 and 7 become long[]{3, 7}, which is sent as a JSON array.
            long[] ids = new long[cities.size()];
            for(int i = 0; i < cities.size(); i++) {
                ids[i] = cities.get(i).getCityId();
            }
            HttpDataTask task = new HttpDataTask(HttpMethod.GET,
                    "/necessary/necessaries/cities", context,
                    beforeGoodsRequestId);
            task.setOnTaskFinishListener(this);
            task.addParam("cityIds", JsonUtils.bean2json(ids));
            task.addParam("category", category);
            task.execute();
        }
    }

    public void getBeforeGoodsList(List<City> cities) {
        // Sends -1 as the category when the caller gives none.
        getBeforeGoodsList(cities, -1);
    }

    @Override
    public void onHttpRequestSuccess(int path, int response, Object cause, Object id) {
        // A cause that is not a String throws ClassCastException, while a null cause goes on to
        // the failure branch.
        String json = (String) cause;
        // Reference comparison: id must be the same Integer object given to HttpDataTask in
        // getBeforeGoodsList. A wrong id, empty JSON or an empty array all report failure.
        if (id == beforeGoodsRequestId && !TextUtils.isEmpty(json)) {
            Necessary[] goods = JsonUtils.json2bean(json, Necessary[].class);
            if(goods != null && goods.length > 0) {
                if (null != listener) {
                    listener.onBeforeGoodsSuccess(goods);
                }
            } else {
                if (null != listener) {
                    listener.onBeforeGoodsFailed();
                }
            }
        } else {
            if (null != listener) {
                listener.onBeforeGoodsFailed();
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int path, int response, Object cause, Object id) {
        // A failure carrying a different tag is ignored, so the listener hears nothing about it.
        if (id == beforeGoodsRequestId) {
            if (null != listener) {
                listener.onBeforeGoodsFailed();
            }
        }
    }

    /**
     * Callers get onBeforeGoodsStart, then at most one success or failure for each request sent.
     */
    public interface OnRequestBeforeGoodsListener {
        void onBeforeGoodsStart();
        void onBeforeGoodsSuccess(Necessary[] goods);
        void onBeforeGoodsFailed();
    }
}
