/*
 * Loads the signed-in user's passenger information through the Volley-based GeneralResponseImpl
 * and returns a PassengerResponseInfData to one OnPassengerLoadFinish. getPassengerInf stores the
 * listener, fills a GetPassengerInfRequestVo with the current user id, builds the URL and starts
 * the request. The response arrives in onResponse or onErrorResponse, and both deliver null when
 * no usable data came back. getPassengerInf must run before any response arrives, because both
 * handlers use mListener without a null check.
 */
package com.taldator.main.util.loader;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.main.app.FreeTripApp;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetPassengerInfRequestVo;
import com.taldator.net.request.Passengerinf;
import com.taldator.net.response.GetPassenegerInfResponseVo;
import com.taldator.net.response.PassengerResponseInfData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

public class GetLvKeLoader implements OnResponseListener {

    /**
     * Set on each getPassengerInf call; a second call replaces the listener, so the earlier
     * caller's pending response goes to the newer listener.
     */
    private OnPassengerLoadFinish mListener;

    public interface OnPassengerLoadFinish {
        public void onPassengerLoadDone(PassengerResponseInfData passengerInfData);
    }

    /**
     * l must be non-null, since both response handlers call it without checking.
     */
    public void getPassengerInf(Context context, OnPassengerLoadFinish l) {

        mListener = l;
        GetPassengerInfRequestVo requestVo = new GetPassengerInfRequestVo();
        Passengerinf passengerinf = new Passengerinf();
        // The user id comes from LoginServer_U for the app-wide context, not from the context
        // passed in.
        passengerinf.setUid(LoginServer_U.getInstance(FreeTripApp.getInstance()).getUserId());

        requestVo.setData(passengerinf);
        String url = URL_U.assemURL(context, requestVo, Constants.GET_PASSENGER_INFORMATION);

        // onUpdateUrl rebuilds the URL from the same request object and constant, so the response
        // layer can get a fresh URL when it asks for one.
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(context, this, requestVo, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(context, requestVo, Constants.GET_PASSENGER_INFORMATION);
            }
        }, GetPassenegerInfResponseVo.class);
        mMemberResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // Only passenger responses are handled; other response types produce no callback.
        if (responseVo instanceof GetPassenegerInfResponseVo) {
            PassengerResponseInfData passengerInfData = null;
            GetPassenegerInfResponseVo getPassenegerInfResponseVo = (GetPassenegerInfResponseVo) responseVo;
            // Data is passed on only when the response code equals 100000; any other code reaches
            // the listener as null.
            if (getPassenegerInfResponseVo.getCode() == 100000) {
                passengerInfData = getPassenegerInfResponseVo.getData();
            }
            mListener.onPassengerLoadDone(passengerInfData);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // Errors reach the listener as null, but only when the attached response object is a
        // GetPassenegerInfResponseVo.
        if (responseVo instanceof GetPassenegerInfResponseVo) {
            mListener.onPassengerLoadDone(null);
        }
    }
}
