/*
 * Fetches a push message's full content from the server and hands it on. load sends a POST to
 * "/push/msg" with the push id, target type and current user id. The JSON reply is parsed into a
 * PushMessage and passed to onFinish. A null input, an empty reply and a failed request all reach
 * onFinish(null). onFinish always tells the listener first and passes only non-null messages to
 * PushHandDispatcher.
 */
package com.taldator.main.push;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.push.handler.PushHandDispatcher;
import com.taldator.main.util.JsonUtils;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.push.PushMessage;

public class PushLoader implements OnTaskFinishListener {

    private OnPushLoadListener mListener;
    /**
     * Passed unchanged to each PushHandDispatcher this loader creates.
     */
    private final boolean mNewTask;
    private final Context mCotext;

    public PushLoader(Context context, OnPushLoadListener listener, boolean isNewTask) {
        this.mCotext = context;
        this.mListener = listener;
        this.mNewTask = isNewTask;
    }

    /**
     * Sent with the request, but neither callback checks it.
     */
    private static final int FLAG_GET_PUSH = 100;

    public void load(PushMessage msg) {
        if (msg != null) {
            HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.POST, "/push/msg", mCotext, FLAG_GET_PUSH);
            task.addParam("pushId", msg.getPushId());
            task.addParam("pushTargetType", msg.getPushTargetType());
            task.addParam("accountId", LoginServer_U.getInstance(mCotext).getUserId());
            task.setOnTaskFinishListener(this);
            task.execute();
        } else {
            // Skips the network entirely; the listener gets null synchronously, inside load.
            onFinish(null);
        }
    }

    void onFinish(PushMessage msg) {
        // mListener must be non-null; it is called before dispatch, including for null results.
        mListener.onLoadFinish(msg);
        if (msg != null) {
            new PushHandDispatcher(mNewTask, mCotext).dispatchEvent(msg);
        }
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object obj, Object flag) {
        String serverValue = "";
        // Concatenation converts obj through toString. A null obj becomes the text "null", which
        // passes the emptiness check below.
        serverValue = serverValue + obj;
        if (!TextUtils.isEmpty(serverValue)) {
            PushMessage msg = (PushMessage) JsonUtils.json2bean(serverValue, PushMessage.class);
            onFinish(msg);
        } else {
            onFinish(null);
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object obj, Object flag) {
        // On a request failure the listener gets null and nothing is dispatched.
        onFinish(null);
    }

    public interface OnPushLoadListener {
        void onLoadFinish(PushMessage message);
    }

}
