/*
 * Asks the server to email an itinerary file and reports a yes/no result to an
 * OnEmailSendFinishListener. sendEmail nests the address, the itinerary path and channelFrom 3
 * inside an ItinerarySendEmailRequestVo. It starts the request through FreeTripResponseImpl,
 * naming SendItineraryToEmailResponseVo as the reply type and this loader as the callback. A true
 * result needs both the success callback and a response code of 100000.
 */
package com.taldator.journeyList.list.loader;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.request.freetrip.ItinerarySendEmailRequestData;
import com.taldator.net.request.freetrip.ItinerarySendEmailRequestVo;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.SendItineraryToEmailResponseVo;

public class SendEmailLoader implements OnHttpFinishListener {

    public interface OnEmailSendFinishListener {

        public void OnEmailSendFinish(boolean isSuccess);
    }

    private final OnEmailSendFinishListener mListener;

    public SendEmailLoader(OnEmailSendFinishListener pListener) {
        mListener = pListener;
    }

    public void sendEmail(Context pContext, String pEmail, String pPath) {

        ItinerarySendEmailRequestVo requestVo = new ItinerarySendEmailRequestVo();
        ItinerarySendEmailRequestData data = new ItinerarySendEmailRequestData();
        // The payload sits two levels deep, at requestVo.data.data, and is linked in below before
        // the request starts.
        ItinerarySendEmailRequestData.SendItineraryToEmailRequestData da = new ItinerarySendEmailRequestData.SendItineraryToEmailRequestData();
        da.channelFrom = 3;
        da.address = pEmail;
        da.itineraryPath = pPath;
        data.data = da;

        requestVo.data = data;
        FreeTripResponseImpl im = new FreeTripResponseImpl(pContext, this, SendItineraryToEmailResponseVo.class);
        im.startNet(requestVo);

    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        // Replies of any other type are ignored, and in that case the listener is not called at
        // all.
        if (responseVo instanceof SendItineraryToEmailResponseVo) {
            SendItineraryToEmailResponseVo vo = (SendItineraryToEmailResponseVo) responseVo;
            boolean result = false;
            // Any other code, such as 100001, reports false even though the HTTP call itself
            // succeeded.
            if (vo.getCode() == 100000) {
                result = true;
            }
            mListener.OnEmailSendFinish(result);
        }
    }

    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
        // Errors are reported as false only when the reply object has the expected type; otherwise
        // the listener hears nothing.
        if (responseVo instanceof SendItineraryToEmailResponseVo) {
            mListener.OnEmailSendFinish(false);
        }
    }
}
