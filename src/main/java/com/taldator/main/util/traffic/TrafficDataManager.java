/*
 * Fetches traffic routes between two cities over HTTP, keeps them as the origin list and builds
 * sorted, filtered views of it on request. start sends the request; both the success and failure
 * callbacks end in loadFinish, which hands the current origin list to the listener. sortAndFilter
 * runs a filter chain on a copy made by JsonUtils, groups the result, then sorts it.
 */
package com.taldator.main.util.traffic;

import android.text.TextUtils;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.traffic.filter.TrafficAirLineFilter;
import com.taldator.main.util.traffic.filter.TrafficArrTimeFilter;
import com.taldator.main.util.traffic.filter.TrafficCategoryFilter;
import com.taldator.main.util.traffic.filter.TrafficDepTimeFilter;
import com.taldator.main.util.traffic.filter.TrafficDirectFilter;
import com.taldator.main.util.traffic.filter.TrafficFilter;
import com.taldator.main.util.traffic.sort.TrafficSort;
import com.up.freetrip.domain.traffic.TrafficRoute;

import java.util.ArrayList;
import java.util.List;

public class TrafficDataManager implements OnTaskFinishListener {

    private List<TrafficRoute> mOriginData = new ArrayList<TrafficRoute>();
    private OnTrafficRouteLoadFinishListener mListener;

    /**
     * A null config is replaced with createDefault, which reads resources and the airline table.
     * The chain starts at tf_airline and passes on through direct, departure time and arrival
     * time. If grouping gives null or nothing, the chained result is returned without sorting;
     * otherwise TrafficSort turns the groups back into one list.
     */
    public List<TrafficRoute> sortAndFilter(TrafficConfig tconfig) {
        if(tconfig==null){
            tconfig = TrafficConfig.createDefault();
        }
        // 责任链
        TrafficFilter tf_arr_time = new TrafficArrTimeFilter(tconfig);
        TrafficFilter tf_dep_time = new TrafficDepTimeFilter(tconfig);
        TrafficFilter tf_direct = new TrafficDirectFilter(tconfig);
        TrafficFilter tf_airline = new TrafficAirLineFilter(tconfig);
        tf_airline.setNextFilter(tf_direct);
        tf_direct.setNextFilter(tf_dep_time);
        tf_dep_time.setNextFilter(tf_arr_time);

        List<TrafficRoute> copyData = JsonUtils.copy(mOriginData);
        List<TrafficRoute> afterFilterData = tf_airline.filter(copyData);

        TrafficCategoryFilter categoryFilter = new TrafficCategoryFilter(tconfig);
        List<List<TrafficRoute>> afterCategoryData = categoryFilter.filter(afterFilterData);

        if(afterCategoryData == null || afterCategoryData.size() == 0){
            return afterFilterData;
        }

        TrafficSort sort = new TrafficSort(tconfig);
        List<TrafficRoute> afterSortData = sort.sort(afterCategoryData);

        return afterSortData;
    }

    public void setListener(OnTrafficRouteLoadFinishListener listener) {
        this.mListener = listener;
    }

    /**
     * Results arrive later through the callbacks below, not as a return value; distance is sent as
     * the count with start 0.
     */
    public void start(long startCityId, long arrCityId,long startTime,int distance) {
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/trafficroute/trs/dep_city/arr_city", FreeTripApp.getInstance());
        task.setOnTaskFinishListener(this);
        task.addParam("depCityId", startCityId);
        task.addParam("arrCityId", arrCityId);
        task.addParam("depDateTime", startTime);
        task.addParam("start", 0);
        task.addParam("count", distance);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int taskId, int httpCode, Object data, Object args) {
        // String.valueOf on a null data gives the text "null", which is not empty, so it still
        // reaches json2bean.
        String strData = String.valueOf(data);
        if(!TextUtils.isEmpty(strData)){
            TrafficRoute[] trs = (TrafficRoute[]) JsonUtils.json2bean(strData,TrafficRoute[].class);
            // On an empty or unparsed reply mOriginData keeps its previous contents, either an
            // earlier load or the initial empty list, yet the listener is still called.
            if(trs != null && trs.length > 0){
                mOriginData = JsonUtils.arr2List(trs);
                loadFinish();
            }else{
                loadFinish();
            }
        }else{
            loadFinish();
        }
    }

    /**
     * A missing listener is allowed; the result then stays only in mOriginData.
     */
    private void loadFinish(){
        if(mListener != null){
            mListener.onTrafficLoadFinish(mOriginData);
        }
    }

    @Override
    public void onHttpRequestFailed(int taskId, int httpCode, Object error, Object ex) {
        loadFinish();
    }

    public interface OnTrafficRouteLoadFinishListener {
        void onTrafficLoadFinish(List<TrafficRoute> data);
    }
}
