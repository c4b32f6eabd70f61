/*
 * Fetches recommended day tours for several lists of spot ids with one POST to
 * /daytour/daytours/spots/multi and reports them through OnRequestDayTourListener.
 * sendRequestDayTour signals the start, sends the id lists as JSON with paging values and starts
 * the task. The success handler parses a two-level DayTour array and groups it by outer index with
 * getDayTourMap. The listener hears success only for a non-empty map; an empty body, a parsed null
 * and an empty map all count as failure, like a failed request.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.item.DayTour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取推荐行程, 多个情况即多日游
 */
public class RecommendDayTourLoader implements OnTaskFinishListener{

    /**
     * The task is created with this flag, but the success handler never checks it.
     */
    private static final Integer DAY_TOUR_LIST = 0x1001;
    private Context mContext;
    private OnRequestDayTourListener mListener;

    public RecommendDayTourLoader(Context context, OnRequestDayTourListener listener){
        mContext = context;
        mListener = listener;
    }

    /**
     * 获取推荐日游
     *
     * @param dayTourList
     */
    public void sendRequestDayTour(List<List<Long>> dayTourList){
        // Defaults to start 0 and count 1, so each id list asks for one tour.
        sendRequestDayTour(dayTourList, 0, 1);
    }

    /**
     * 获取日游数据
     *
     * @param dayTourList: 景点id列表的列表,以json字符串提交
     * @param start:       分页参数,开始数据的序号
     * @param count:       分页参数,共加载多少条数据
     */
    public void sendRequestDayTour(List<List<Long>> dayTourList, int start, int count) {
        // The start callback fires before the request is built, so every start is followed by a
        // success or failure callback once the task reports back.
        if (null != mListener) {
            mListener.onDayTourStart();
        }
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.POST, "/daytour/daytours/spots/multi", mContext, DAY_TOUR_LIST);
        task.setOnTaskFinishListener(this);
        // The whole list of lists goes in one parameter, so one request covers every group; the
        // outer order decides the keys of the result map.
        task.addParam("spotIdsArray", JsonUtils.bean2json(dayTourList));
        task.addParam("start", start);
        task.addParam("count", count);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        // Any successful result for this listener is treated as day-tour data, since the flag is
        // not compared.
        String msg = (String) message;
        if (!TextUtils.isEmpty(msg)) {
            DayTour[][] dayTourArr = (DayTour[][]) JsonUtils.json2bean(msg, DayTour[][].class);
            if (null != dayTourArr) {
                Map<Integer, List<DayTour>> resultMap = getDayTourMap(dayTourArr);
                // A map with no entries means every inner array was null or empty; it is reported
                // as failure rather than as an empty success.
                if (null != resultMap && resultMap.size() > 0) {
                    if (null != mListener) {
                        mListener.onDayTourSuccess(resultMap);
                    }
                } else { // 为空做加载失败处理
                    if (null != mListener) {
                        mListener.onDayTourFailed();
                    }
                }
            } else {//为空做加载失败处理
                if (null != mListener) {
                    mListener.onDayTourFailed();
                }
            }

        }else {//为空做加载失败处理
            if (null != mListener) {
                mListener.onDayTourFailed();
            }
        }
    }

    /**
     * Builds a map keyed by outer index, holding a list for each inner array that is non-null and
     * non-empty. Skipped indices leave gaps: for [[a], [], [b, c]] the result is {0: [a], 2: [b,
     * c]}, with no key 1. Public and static, so other code can group a parsed array the same way;
     * dayTourArr itself must be non-null.
     */
    public static Map<Integer, List<DayTour>> getDayTourMap(DayTour[][] dayTourArr) {
        Map<Integer, List<DayTour>> dayTourList = new HashMap<Integer, List<DayTour>>();
        DayTour[] dayTour;
        List<DayTour> list;
        for (int i = 0; i < dayTourArr.length; i++) {
            dayTour = dayTourArr[i];
            // A null or empty inner array gets no key at all, rather than an empty list.
            if (dayTour != null && dayTour.length > 0) {
                // Sized to the inner array, since every element of it is copied in, in order.
                list = new ArrayList<DayTour>(dayTour.length);
                for (DayTour array : dayTour) {
                    list.add(array);
                }
                // The key is the position in the outer array, which keeps each result tied to the
                // id list at the same index in the request.
                dayTourList.put(i, list);
            }
        }
        return dayTourList;
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
        // A failed request gives the same callback as an empty or unparseable result.
        if (null != mListener) {
            mListener.onDayTourFailed();
        }
    }

    public interface OnRequestDayTourListener {
        public void onDayTourStart();
        public void onDayTourSuccess(Map<Integer, List<DayTour>> dayTourMap);
        public void onDayTourFailed();
    }
}
