package com.alibaba.baichuan.trade.biz.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

/**
 * Stands in for the Alibaba Baichuan SDK's AlibcLogin (Taobao sign-in service). The service cannot
 * be reached here: a sign-in fails, on the main looper, and there is no session.
 */
public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(Activity activity, final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(-1, "login service not available");
            }
        });
    }

    public Session getSession() {
        return new Session();
    }
}
