/*
 * Reads the login's user id, posts it to the unread-amount endpoint, and parses the plain-number
 * body in the success callback. The listener waits in a field between request and callback, so one
 * instance serves one request at a time.
 */
package com.taldator.main.util.message;

import android.text.TextUtils;

import com.taldator.main.app.MainApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.Constants;
import com.up.freetrip.domain.http.HTTPConsts;

/**
 * Asks the server how many push messages of the logged-in user are unread. The listener hears the
 * number, or 0 when nobody is logged in, the request fails or the answer is no number.
 */
public class MessageInfoBoxUtils implements OnTaskFinishListener {
    /**
     * Flag handed to the task; the callbacks never read it.
     */
    private static final Integer FLAG_UNREAD_COUNT = 4100;
    private OnInfoBoxUnReadCountLoadFinish listener;

    /**
     * listener must not be null: it is called on every path, and at once when no user id is known.
     */
    public void getUnReadCount(OnInfoBoxUnReadCountLoadFinish listener) {
        this.listener = listener;
        String userId = LoginServer_U.getInstance(MainApp.getInstance()).getUserId();
        if (TextUtils.isEmpty(userId)) {
            listener.onLoadFinish(0);
            return;
        }
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.POST, this, HTTPConsts.U_PUSH_AMOUNT_UNREAD_POST, MainApp.getInstance(), FLAG_UNREAD_COUNT);
        task.addParam(Constants.P_ACCOUNT_ID, userId);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int customerCode, Object message, Object flag) {
        int count = 0;
        // The body is trimmed before parsing, so "5\n" gives 5, while "abc" or "5.0" give 0.
        String body = message == null ? null : String.valueOf(message).trim();
        if (!TextUtils.isEmpty(body)) {
            try {
                count = Integer.parseInt(body);
            } catch (NumberFormatException e) {
                count = 0;
            }
        }
        listener.onLoadFinish(count);
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int customerCode, Object message, Object flag) {
        listener.onLoadFinish(0);
    }

    public interface OnInfoBoxUnReadCountLoadFinish {
        void onLoadFinish(int number);
    }
}
