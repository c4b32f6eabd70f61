/*
 * Fetches pickup services for a set of spots. getPickUpPlanList reports the start and posts the
 * spot IDs as JSON. The success callback then parses a map from spot ID to that spot's
 * PickupService list for the listener. Each reply ends in one call to onPickupSuccess or
 * onPickupFailed.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.taldator.main.http.HttpConnection.HttpMethod;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.item.PickupService;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class PickUpLoader implements OnTaskFinishListener {
    private static final Integer pickupRequestId = 0x1122;
    private OnRequestPickupListener listener;
    private Context context;

    public PickUpLoader(Context context, OnRequestPickupListener l) {
        this.context = context;
        this.listener = l;
    }

    public void getPickUpPlanList(Set<Long> set) {
        if(null != listener) {
            listener.onPickupStart();
        }
        HttpDataTask task = new HttpDataTask(HttpMethod.POST, "/pickup/pickups/spots", context,
                pickupRequestId);
        task.setOnTaskFinishListener(this);
        // A null or empty set is still serialized and sent.
        task.addParam ("spotIds", JsonUtils.bean2json(set));
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int path, int response, Object cause, Object id) {
        String json = (String) cause;
        // The request tag is not compared, so any reply routed here is parsed as pickups.
        if (!TextUtils.isEmpty(json)) {
            Map<Long, List<PickupService>> map = JsonUtils.json2bean(json,
                    new PickupMapTypeToken(this).getType());
            // An empty map still counts as success; only a null result is reported as a failure.
            if(map != null) {
                if (null != listener) {
                    listener.onPickupSuccess(map);
                }
            } else {
                if (null != listener) {
                    listener.onPickupFailed();
                }
            }
        } else {
            if (null != listener) {
                listener.onPickupFailed();
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int path, int response, Object cause, Object id) {
        // Every failure is reported, whatever the request tag.
        if (null != listener) {
            listener.onPickupFailed();
        }
    }

    public interface OnRequestPickupListener {
        void onPickupStart();
        void onPickupSuccess(Map<Long, List<PickupService>> pickups);
        void onPickupFailed();
    }

    static class PickupMapTypeToken extends TypeToken<Map<Long, List<PickupService>>> {

        final PickUpLoader loader;

        PickupMapTypeToken(PickUpLoader loader) {
            this.loader = loader;
        }
    }

}
