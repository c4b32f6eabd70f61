package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;

/**
 * Stands in for the Xiaoneng customer-service SDK's Ntalker (chat service). The service cannot be
 * reached here: sign-in and trail reports answer {@link #ERROR_NOT_CONNECTED} (0 would be done),
 * and a chat opens no screen: the app opens the stand-in chat screen (which stays empty) itself.
 */
public class Ntalker {

    public static final int ERROR_NOT_CONNECTED = -1;

    private static final Ntalker INSTANCE = new Ntalker();

    private Ntalker() {
    }

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public int initSDK(Context context, String siteId, String sdkKey) {
        return ERROR_NOT_CONNECTED;
    }

    public int login(String userId, String userName, int userLevel) {
        return ERROR_NOT_CONNECTED;
    }

    public int logout() {
        return 0;
    }

    public int startChat(Context context, String settingId, String groupName, String kfUid,
            String kfName, ChatParamsBody chatParams) {
        return 0;
    }

    public int startAction(TrailActionBody action) {
        return ERROR_NOT_CONNECTED;
    }
}
