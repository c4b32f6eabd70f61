/*
 * Fetches traffic-trip details for a batch of push-message items. load posts the items' ids as
 * JSON with type 2050 to the item lookup endpoint and registers itself for the result. The
 * callbacks parse the reply into a TrafficTrip array for the listener, or pass null when the reply
 * is empty or the request fails.
 */
package com.taldator.main.util.push;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.push.MainItem;
import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.List;

public class TrafficTripLoader implements OnTaskFinishListener {
    private Context context;
    private final static Integer REQUEST_TRAFFIC_TRIP= 21155;
    private OnTrafficTripLoadListener listener;
    public TrafficTripLoader(Context context,OnTrafficTripLoadListener listener) {
        this.context=context;
        this.listener=listener;
    }
    public void load(List<MainItem> trafficItems){
        // A null or empty list returns before any request, and the listener is not called.
        if (trafficItems==null||trafficItems.size()==0) {
            return;
        }
        List<Long> itemIds= MessageContentUtils.getIds(trafficItems);
        HttpDataTask httpDataTask=new HttpDataTask(HttpConnection.HttpMethod.POST, "/item/items/type", context,
                REQUEST_TRAFFIC_TRIP);
        httpDataTask.addParam("jsonItemIds", JsonUtils.bean2json(itemIds));
        httpDataTask.addParam("type", 2050);
        httpDataTask.setOnTaskFinishListener(this);
        httpDataTask.execute();

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int responseCode, Object obj, Object returnObj) {
        String response=obj+"";
        if(!TextUtils.isEmpty(response)){
            // The parse result goes to the listener as it is, with no check of the returned
            // request code.
            TrafficTrip[] trips=(TrafficTrip[]) JsonUtils.json2bean(response,TrafficTrip[].class);
            listener.onLoadTrafficTrip(trips);
        }else{
            listener.onLoadTrafficTrip(null);
        }
    }

    @Override
    public void onHttpRequestFailed(int requestCode, int responseCode, Object obj, Object returnObj) {
        listener.onLoadTrafficTrip(null);
    }

    public interface OnTrafficTripLoadListener {
        void onLoadTrafficTrip(TrafficTrip[] trafficTrips);
    }
}
