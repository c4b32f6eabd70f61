/*
 * Fetches tickets for a set of spots. getSpotTicketList reports the start and posts the spot IDs
 * as JSON. The success callback parses a map from spot ID to that spot's tickets for the listener.
 * Unlike PickUpLoader, both callbacks first check the request tag.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.taldator.main.http.HttpConnection.HttpMethod;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.item.Ticket;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpotTicketLoader implements OnTaskFinishListener{
    private static final Integer spotTicketRequestId = 0x1121;
    private OnRequestSpotTickerListener listener;
    private Context context;

    public SpotTicketLoader(Context context, OnRequestSpotTickerListener l) {
        this.context = context;
        this.listener = l;
    }

    public void getSpotTicketList(Set<Long> set) {
        if(null != listener) {
            listener.onSpotTickerStart();
        }
        HttpDataTask task = new HttpDataTask(HttpMethod.POST, "/ticket/tickets/spots", context,
                spotTicketRequestId);
        task.setOnTaskFinishListener(this);
        // A null or empty set is still serialized and sent.
        task.addParam("spotIds", JsonUtils.bean2json(set));
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int path, int response, Object cause, Object id) {
        String  json = (String) cause;
        // Compares Integer references, not values. It matches only when the callback returns the
        // object passed to HttpDataTask in getSpotTicketList. A non-Integer id throws
        // ClassCastException.
        if ((Integer) id == spotTicketRequestId && !TextUtils.isEmpty(json)) {
            Map<Long, List<Ticket>> tickets = JsonUtils.json2bean(json,
                    new TicketMapTypeToken(this).getType());
            // An empty map still counts as success; only a null result fails.
            if(tickets != null) {
                if (null != listener) {
                    listener.onSpotTickerSuccess(tickets);
                }
            } else {
                if (null != listener) {
                    listener.onSpotTickerFailed();
                }
            }
        } else {
            if (null != listener) {
                listener.onSpotTickerFailed();
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int path, int response, Object cause, Object id) {
        // The same reference comparison as the success path applies here. A failure with any other
        // tag is ignored, so the listener gets no reply for it.
        if ((Integer) id == spotTicketRequestId) {
            if (null != listener) {
                listener.onSpotTickerFailed();
            }
        }
    }

    /**
     * Callers get onSpotTickerStart, then at most one success or failure for each request.
     */
    public interface OnRequestSpotTickerListener {
        void onSpotTickerStart();
        void onSpotTickerSuccess(Map<Long, List<Ticket>> tickets);
        void onSpotTickerFailed();
    }

    static class TicketMapTypeToken extends TypeToken<Map<Long, List<Ticket>>> {

        final SpotTicketLoader loader;

        TicketMapTypeToken(SpotTicketLoader loader) {
            this.loader = loader;
        }
    }
}
