/*
 * Both changeState overloads post to the same endpoint with the state under P_HAS_READ. They
 * differ only in sending one numeric id or a JSON array string of ids. The outcome comes back
 * through the task callbacks to the optional listener.
 */
package com.taldator.main.util.message;

import com.taldator.main.app.MainApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.up.freetrip.domain.Constants;
import com.up.freetrip.domain.http.HTTPConsts;

/**
 * Reports a push message's state to the server (PushMessage.UNREAD once it has arrived, READ,
 * DELETED), for one message by its id or for several by a JSON array of ids. The listener, if set,
 * hears whether the server took it.
 */
public class ReportMessageStateUtils implements OnTaskFinishListener {
    /**
     * Shared by both kinds of request and ignored by the callbacks, so a listener cannot tell
     * which call answered.
     */
    private static final Integer FLAG_CHANGE_STATE = 4099;
    private OnStateChangeListener listener;

    /**
     * May be left null; both callbacks check it before use.
     */
    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Each call sends its own request, and the listener hears one result per call.
     */
    public void changeState(int state, long pushId) {
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.POST, this, HTTPConsts.U_PUSH_UPDATE_READ_POST, MainApp.getInstance(), FLAG_CHANGE_STATE);
        task.addParam(Constants.P_PUSH_ID, pushId);
        task.addParam(Constants.P_HAS_READ, state);
        task.execute();
    }

    public void changeState(int state, String jsonPushIds) {
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.POST, this, HTTPConsts.U_PUSH_UPDATE_READ_POST, MainApp.getInstance(), FLAG_CHANGE_STATE);
        task.addParam(Constants.P_JSON_PUSH_IDS, jsonPushIds);
        task.addParam(Constants.P_HAS_READ, state);
        task.execute();
    }

    /**
     * Success means the task reported success; the body is not read.
     */
    @Override
    public void onHttpRequestSuccess(int httpCode, int customerCode, Object message, Object flag) {
        if (listener != null) {
            listener.onStateChange(true);
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int customerCode, Object message, Object flag) {
        if (listener != null) {
            listener.onStateChange(false);
        }
    }

    public interface OnStateChangeListener {
        void onStateChange(boolean success);
    }
}
