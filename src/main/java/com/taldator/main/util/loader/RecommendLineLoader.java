/*
 * Asks the server for lines that match a journey. sendRecommendLine reports the start and posts
 * the whole journey as JSON. The success callback turns the reply into a list of Line objects for
 * the listener, or reports failure. The request tag is never compared on reply.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection.HttpMethod;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.item.Line;
import com.up.freetrip.domain.journey.Journey;

import java.util.List;

public class RecommendLineLoader implements OnTaskFinishListener{
    private static final Integer lineRequestId = 0x1120;
    private OnRequestLineListener listener;
    private Context context;

    public RecommendLineLoader(Context context, OnRequestLineListener l) {
        this.context = context;
        this.listener = l;
    }

    public void sendRecommendLine(Journey journey) {
        if(null != listener) {
            listener.onLineStart();
        }
        HttpDataTask task = new HttpDataTask(HttpMethod.POST, "/line/lines/journey", context,
                lineRequestId);
        task.setOnTaskFinishListener(this);
        task.addParam("jsonJourney", JsonUtils.bean2json(journey));
        // Sends start 0 and count -1 as they are, and the reply is treated as the complete result
        // with no further paging here.
        task.addParam("start", 0);
        task.addParam("count", -1);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int path, int response, Object cause, Object id) {
        String json = (String) cause;
        if (!TextUtils.isEmpty(json)) {
            Line[] lines = JsonUtils.json2bean(json, Line[].class);
            // An empty array counts as a failure, so onLineSuccess never receives an empty list.
            if(lines != null && lines.length > 0) {
                List<Line> lineList = JsonUtils.arr2List(lines);
                if (null != listener) {
                    listener.onLineSuccess(lineList);
                }
            } else {
                if (null != listener) {
                    listener.onLineFailed();
                }
            }
        } else {
            if (null != listener) {
                listener.onLineFailed();
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int path, int response, Object cause, Object id) {
        // Every failure reaches the listener, whatever the request tag.
        if (null != listener) {
            listener.onLineFailed();
        }
    }

    /**
     * Callers get onLineStart, then one success or failure for each reply.
     */
    public interface OnRequestLineListener {
        void onLineStart();
        void onLineSuccess(List<Line> lines);
        void onLineFailed();
    }

}
