/*
 * Posts a journey to the itinerary-creation endpoint and reports the parsed result to a single
 * OnJourneyListCreateListener. create builds an HttpDataTask tagged with flag_create and registers
 * this loader as its finish listener. Both callbacks compare the returned flag, so only replies to
 * that task are answered. Each matching reply gives the listener one call: the parsed data on
 * success, and null on failure or an empty body.
 */
package com.taldator.journeyList.list.loader;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.param.response.CreateItineraryResponseVo;

public class CreateListLoader implements OnTaskFinishListener {

    private final Context mContext;

    private final OnJourneyListCreateListener mListener;

    /**
     * The tag is handed to HttpDataTask and compared in the callbacks to recognise this loader's
     * replies.
     */
    private Integer flag_create = 0x56;

    public interface OnJourneyListCreateListener {
        public void onJourneyListCreateFinish(CreateItineraryResponseVo.CreateItineraryResponseData pData);
    }

    public CreateListLoader(Context pContext, OnJourneyListCreateListener pListener) {
        mContext = pContext;
        mListener = pListener;
    }

    public void create(Journey pJourney, String pArrAirLine, String pRetAirLine) {

        // Airline codes are upper-cased, so "ca" is sent as "CA"; null or empty values are sent
        // unchanged.
        if (!TextUtils.isEmpty(pArrAirLine)) {
            pArrAirLine = pArrAirLine.toUpperCase();
        }

        if (!TextUtils.isEmpty(pRetAirLine)) {
            pRetAirLine = pRetAirLine.toUpperCase();
        }

        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.POST, "/itinerary/create", mContext, flag_create);
        task.addParam("channelFrom", 3);
        task.addParam("jsonJourney", JsonUtils.bean2json(pJourney));
        task.addParam("arrAirLine", pArrAirLine);
        task.addParam("retAirLine", pRetAirLine);
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {

        // The concatenation turns a null message into the text "null". That text is not empty, so
        // it still goes to json2bean.
        String msg = "" + message;

        if (flag == flag_create) {

            CreateItineraryResponseVo.CreateItineraryResponseData data = null;

            if (!TextUtils.isEmpty(msg)) {
                data = (CreateItineraryResponseVo.CreateItineraryResponseData) JsonUtils.json2bean(msg, CreateItineraryResponseVo.CreateItineraryResponseData.class);
            }

            mListener.onJourneyListCreateFinish(data);
        }

    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {

        if (flag == flag_create) {
            mListener.onJourneyListCreateFinish(null);
        }

    }

}
