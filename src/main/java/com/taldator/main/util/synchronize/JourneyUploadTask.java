/*
 * Uploads a full journey. It marks the journey as modified, attaches a user record built from the
 * current login details, and posts the JSON with the account id. A successful response is parsed
 * back into a Journey, whose sync information is written to the local database. A failed request
 * is only logged.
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
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.thirdparty.taldator.user.BCUser;

public class JourneyUploadTask implements OnTaskFinishListener {

    /**
     * Request tag given to the HTTP task and checked in both callbacks.
     */
    private static final int FLAG_USER_JOURNEY_POST = 1111;

    private Context mContext;

    public JourneyUploadTask(Context context) {
        this.mContext = context;
    }

    /**
     * Synchronised on this task object. The dispatcher creates a new task for each wrapper.
     */
    private synchronized void journeyUpload(String journey) {

        HttpDataTaskSync httpDataTask = new HttpDataTaskSync(HttpConnection.HttpMethod.POST, "/journey/journey", mContext,
                FLAG_USER_JOURNEY_POST);
        httpDataTask.setOnTaskFinishListener(this);
        httpDataTask.addParam("jsonJourney", journey);
        httpDataTask.addParam("accountId", LoginServer_U.getInstance(mContext).getUserId());
        httpDataTask.execute();
    }

    public void journeyUpload(JourneyWrapper wrapper) {

        Journey journey = wrapper.getJourney();
        // A modify value of 0 is raised to 1, and any other value is kept.
        if (journey.getModify() == 0) {
            journey.setModify(1);
        }
        //这里设置一个user对象
        try {
            // If any step throws, for example Long.parseLong on a user id that is not a decimal
            // number, the exception is swallowed. setUser then never runs and the journey is
            // uploaded without a user.
            LoginServer_U loginServer = LoginServer_U.getInstance(mContext);
            BCUser bcUser = new BCUser();
            bcUser.setUid(Long.parseLong(loginServer.getUserId()));
            bcUser.setUsername(loginServer.getUserName());
            bcUser.setNickname(loginServer.getUserNickName());
            bcUser.setRealname(loginServer.getUserRealName());
            bcUser.setMobile(loginServer.getUserMobile());
            bcUser.setEmail(loginServer.getUserEmail());
            bcUser.setSex(loginServer.getUserSex());
            journey.setUser(bcUser);
        } catch (Exception e) {
        }

        // Serialises the journey with the changes made above.
        journeyUpload(JsonUtils.bean2json(journey));
    }

    @Override
    public void onHttpRequestSuccess(int httpStatusCode, int statusCode, Object message, Object flag) {
        // Only responses carrying this task's tag are handled. The message's string form must
        // parse as a Journey before the sync info is written.
        if ((Integer) flag == FLAG_USER_JOURNEY_POST) {
            if (message != null) {
                String journeyStr = message.toString();
                if (!TextUtils.isEmpty(journeyStr)) {
                    if (!TextUtils.isEmpty(journeyStr)) {
                        Journey journeyResult = JsonUtils.json2bean(journeyStr, Journey.class);
                        if (journeyResult != null) {
                            LogUtils.println(" upload task success ");
                            DBUserJourneyUtils.getInstance().updateJourneySyncInfo(journeyResult);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int httpStatusCode, int statusCode, Object message, Object flag) {
        // The local record is left unchanged on failure.
        LogUtils.println(" upload task onHttpRequestFailed ");
        if ((Integer) flag == FLAG_USER_JOURNEY_POST) {
        }

    }

    //上传监听事件
    public interface JourneyUploadListener {

        void onJourneyUpload(Journey journey);
    }

}
