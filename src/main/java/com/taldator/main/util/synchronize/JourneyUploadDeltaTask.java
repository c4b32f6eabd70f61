/*
 * Uploads only the changes of an edited journey. It loads the stored original by journey id,
 * computes the delta against the wrapper's journey, and posts that delta as JSON with the user's
 * account id. The wrapper is kept in a field because the response handler needs its journey id.
 * Both the success and failure callbacks route into updateUserJourney, which by status code
 * refreshes sync info, deletes the local journey, or stores the returned delta.
 */
package com.taldator.main.util.synchronize;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTaskSync;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.JourneyWrapper;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.main.util.journey.JourneyUtils;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.journey.Journey;

public class JourneyUploadDeltaTask implements OnTaskFinishListener {

    private Context mContext;

    private JourneyWrapper mWrapper;

    /**
     * Request tag given to the HTTP task and checked in the success callback.
     */
    private static final int FLAG_USER_JOURNEY_POST = 1111;

    private DBUserJourneyUtils mDbUserJourneyUtils;

    public JourneyUploadDeltaTask(Context context) {
        this.mContext = context;
        mDbUserJourneyUtils = DBUserJourneyUtils.getInstance();
    }

    private void journeyUpload(String journey) {

        // Posts to /journey/journey and registers this object to receive the result callbacks.
        HttpDataTaskSync httpDataTask = new HttpDataTaskSync(HttpConnection.HttpMethod.POST, "/journey/journey", mContext,
                FLAG_USER_JOURNEY_POST);
        httpDataTask.setOnTaskFinishListener(this);
        httpDataTask.addParam("jsonJourney", journey);
        httpDataTask.addParam("accountId", LoginServer_U.getInstance(mContext).getUserId());
        httpDataTask.execute();
    }

    public void journeyUpload(JourneyWrapper wrapper) {
        mWrapper = wrapper;
        Journey mFinalJourney = wrapper.getJourney();
        // The numeric journey id is turned into a string by concatenation for the database lookup.
        Journey originJourney = mDbUserJourneyUtils.getOriginJourneyByID(mFinalJourney.getJourneyId() + "");
        Journey journeyDelta = JourneyUtils.calDeltaJourney(originJourney, mFinalJourney);
        // A null delta posts nothing, so no callback follows and the database is left unchanged.
        if (journeyDelta != null) {
            this.journeyUpload(JsonUtils.bean2json(journeyDelta));
        }
    }

    @Override
    public void onHttpRequestSuccess(int httpStatusCode, int statusCode, Object message, Object flag) {
        if ((Integer) flag == FLAG_USER_JOURNEY_POST) {
            updateUserJourney(statusCode, message);
        }
    }

    @Override
    public void onHttpRequestFailed(int httpStatusCode, int statusCode, Object message, Object flag) {
        // Failures are not checked against the flag and go through the same status handling as
        // successes.
        updateUserJourney(statusCode, message);
    }

    private void updateUserJourney(int statusCode, Object message) {
        if (statusCode == 60001) {                      //对象已更新，同步服务端返回的journey
            // This branch casts message directly to String, while the last branch uses toString.
            String journeyStr = (String) message;
            if (!TextUtils.isEmpty(journeyStr)) {
                Journey journeyResult = JsonUtils.json2bean(journeyStr, Journey.class);
                if (journeyResult != null) {
                    mDbUserJourneyUtils.updateJourneySyncInfo(journeyResult);
                    LogUtils.println(" delta upload task STATUS_CODE_OBJECT_UPDATED ");
                }
            }
        } else if (statusCode == 60000) {               //如果是删除状态，就直接删除本地journey
            // Uses the mWrapper stored in journeyUpload before the request was sent.
            Journey journey = mWrapper.getJourney();
            mDbUserJourneyUtils.deleteByJourneyId(String.valueOf(journey.getJourneyId()));
            LogUtils.println(" delta upload task STATUS_CODE_OBJECT_DELETED ");
        } else {                                        //其他情况，拿到返回的journey并更新增量
            // Any other status, including a normal success, parses the response as a Journey and
            // stores it as the delta. A null, empty or unparsable message only logs a failure.
            String journeyStr = message != null ? message.toString() : null;
            if (!TextUtils.isEmpty(journeyStr)) {
                Journey journeyResult = JsonUtils.json2bean(journeyStr, Journey.class);
                if (journeyResult != null) {
                    LogUtils.println(" delta upload task success ");
                    mDbUserJourneyUtils.updateDelta(journeyResult);
                } else {
                    failed();
                }
            } else {
                failed();
            }
        }
    }

    private void failed() {
        LogUtils.println(" delta upload task failed ");
    }

}
