/*
 * Sends one GET request per load, with this object as the request's finish listener, and passes
 * its outcome straight to the listener given to loadJourneyDetail. The account id is added only
 * when the uri equals HTTPConsts.U_JOURNEY_ACCOUNT_GET.
 */
package com.taldator.main.util.route;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.http.HTTPConsts;
import com.up.freetrip.domain.journey.Journey;

/**
 * Loads one journey with its routes from the server. The user's own journeys come from
 * "/journey/journey/account" (with the account id), recommended ones from "/journey/journey/minor".
 * The listener gets the parsed journey (null when the body does not parse) with the server's status
 * code, or the status code of a failed request.
 */
public class TripLoader implements OnTaskFinishListener {

    /**
     * Tag given to the request; the callbacks here do not check it.
     */
    private static final int FLAG_JOURNEY_DETAIL = 0x2301;

    private OnJourneyLoadListener mListener;

    public void loadJourneyDetail(OnJourneyLoadListener listener, Context context, long journeyId, String uri) {
        // Only one listener is held, so a second load on the same loader replaces it. TripManager
        // makes a new loader for each load.
        mListener = listener;
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, uri, context, FLAG_JOURNEY_DETAIL);
        task.setOnTaskFinishListener(this);
        task.addParam("journeyId", journeyId);
        if (HTTPConsts.U_JOURNEY_ACCOUNT_GET.equals(uri)) {
            task.addParam("accountId", LoginServer_U.getInstance(context).getUserId());
        }
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int customerCode, Object message, Object flag) {
        // Without a listener the answer is dropped.
        if (mListener == null) {
            return;
        }
        String msg = (String) message;
        // An empty body gives a null journey instead of a failure, so a listener must check for
        // null on success too.
        Journey journey = TextUtils.isEmpty(msg) ? null : JsonUtils.json2bean(msg, Journey.class);
        mListener.onJourneyDetailSuccess(journey, customerCode);
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int customerCode, Object message, Object flag) {
        if (mListener != null) {
            mListener.onJourneyDetailFailed(customerCode);
        }
    }

    public interface OnJourneyLoadListener {
        void onJourneyDetailSuccess(Journey journey, int statusCode);

        void onJourneyDetailFailed(int statusCode);
    }
}
