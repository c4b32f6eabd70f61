/*
 * Relays journey-upload results from JourneyUploadTask to another listener and turns bad results
 * into null. Whatever thread calls onJourneyUpload, the journey is posted to mHandler, which is
 * bound to the main looper. The forwarded call therefore always runs on the main thread.
 */
package com.taldator.journeyList.list.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taldator.main.util.synchronize.JourneyUploadTask;
import com.up.freetrip.domain.journey.Journey;

public class UpLoadJourneyLoader implements JourneyUploadTask.JourneyUploadListener {

    private final JourneyUploadTask.JourneyUploadListener mListener;
    private final Context mContext;

    public UpLoadJourneyLoader(Context pContext, JourneyUploadTask.JourneyUploadListener pListener) {
        mContext = pContext;
        mListener = pListener;
    }

    @Override
    public void onJourneyUpload(Journey pJourney) {

        Message message = Message.obtain();
        // The value 1 tags the message, and the handler acts only on that value.
        message.what = 1;
        message.obj = pJourney;
        mHandler.sendMessage(message);

    }

    // delivers the upload result to the listener on the main thread
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Journey journey = (Journey) msg.obj;
                // A null journey, or one whose id is 0 or negative, is forwarded as null. The
                // listener therefore only ever sees null or a journey with a positive id.
                if (journey != null && journey.getJourneyId() > 0) {
                    mListener.onJourneyUpload(journey);
                } else {
                    mListener.onJourneyUpload(null);
                }

            }
        }
    };

}
