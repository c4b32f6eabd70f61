/*
 * Implements PushMessageController by forwarding push on/off, alias binding, client id and
 * on-state queries to the com.igexin PushManager singleton. registerPush initializes that
 * singleton with the application context and, when a user is logged in, hands the user's id to
 * PushMessageManager as its account id.
 */
package com.taldator.main.push.controller;

import android.content.Context;

import com.taldator.main.push.PushMessageManager;
import com.taldator.net.utils.LoginServer_U;
import com.igexin.sdk.PushManager;

public class GeTuiMessageController implements PushMessageController{
    @Override
    public void registerPush(Context context) {
        // Initializes with the process-wide application context rather than whatever context the
        // caller passed, such as an Activity.
        PushManager.getInstance().initialize(context.getApplicationContext());
        // The account id is set only for a logged-in user; otherwise PushMessageManager keeps
        // whatever account id it already had.
        if(LoginServer_U.getInstance(context).isLogin()){
            PushMessageManager.getInstance().setAccountId(LoginServer_U.getInstance(context).getUserIdLong());
        }
    }

    @Override
    public void unregisterPush(Context context) {

    }

    @Override
    public void pausePush(Context context) {
        // Turns delivery off through the SDK; resumePush turns it back on, and isPushOn reports
        // the current state.
        PushManager.getInstance().turnOffPush(context);
    }

    @Override
    public void resumePush(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }

    @Override
    public void setAlias(Context context, String alias) {
        PushManager.getInstance().bindAlias(context, alias);
    }

    @Override
    public void unsetAlias(Context context, String alias) {
        PushManager.getInstance().unBindAlias(context,alias);
    }

    @Override
    public void setAccount(Context context, String account) {

    }

    @Override
    public void unsetAccount(Context context, String account) {

    }

    @Override
    public void setTag(Context context, String tag) {

    }

    @Override
    public void unsetTag(Context context, String tag) {

    }

    @Override
    public void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin) {

    }

    @Override
    public String getClientId(Context context) {
        return PushManager.getInstance().getClientid(context);
    }

    @Override
    public boolean isPushOn(Context context) {
        return PushManager.getInstance().isPushTurnedOn(context);
    }
}
