/*
 * Decides, for the journey-planning entry, whether a logged-out user may go on with local
 * journeys. It uses the user id from LoginServer_U and the row count from DBUserJourneyUtils.
 */
package com.taldator.main.util;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.net.utils.LoginServer_U;

/**
 * 制定行程(主页->底部栏->行程) 所触发的需要调用的内容
 */
public class MakeJourneyUtils {

    public static final int req_code_login = 11536;

    /**
     * 检测用户未登录时是否可以使用本地行程
     *
     * @param mContext 上下文内容
     * @return true 用户未登录且本地行程表可读取, 其它情况 false
     */
    public static boolean handleMakeEvent(Context mContext){
        String mUserid = LoginServer_U.getInstance(mContext).getUserId();
        // Only a null or empty user id reaches the table count; any logged-in user gets false.
        if(TextUtils.isEmpty(mUserid)){
            DBUserJourneyUtils mUserJourneyUtils = DBUserJourneyUtils.getInstance();
            int count = mUserJourneyUtils.getUserJourneyTableCount();
            if(count >= 0){
                return true;
            }
            return false;
        }
        return false;
    }
}
