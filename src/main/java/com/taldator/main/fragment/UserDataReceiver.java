/*
 * Updates MyInfoFragment's header from the login server's state through the fragment's static
 * accessors. An empty user id shows the login text; otherwise the greeting and the user layout are
 * shown. Every broadcast that gets past the first check ends with an avatar refresh.
 */
package com.taldator.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;

/**
 * MyInfoFragment's receiver: after a login or logout (REFRESH_USERDATA_ACTION) the header shows the
 * greeting with the user's name or the login text again, and the avatar is reloaded; a new avatar
 * (com.taldator.main.updateavatar) is reloaded too.
 */
public class UserDataReceiver extends BroadcastReceiver {

    private final MyInfoFragment fragment;

    public UserDataReceiver(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Before the fragment's view exists there is nothing to update.
        if (MyInfoFragment.getLoginText(fragment) == null) {
            return;
        }
        if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(intent.getAction())) {
            LoginServer_U loginServer = MyInfoFragment.getLoginServer(fragment);
            // A null or empty user id counts as logged out.
            if (TextUtils.isEmpty(loginServer.getUserId())) {
                MyInfoFragment.getLoginText(fragment).setVisibility(View.VISIBLE);
                MyInfoFragment.getUserInfoLayout(fragment).setVisibility(View.GONE);
            } else {
                // str_today is used as a format string whose placeholder takes the user name.
                MyInfoFragment.getUserNameText(fragment).setText(String.format(context.getString(R.string.str_today), loginServer.getUserName()));
                MyInfoFragment.getLoginText(fragment).setVisibility(View.GONE);
                MyInfoFragment.getUserInfoLayout(fragment).setVisibility(View.VISIBLE);
            }
        }
        // Runs for every action received, so both the login refresh and the avatar broadcast
        // reload the picture.
        MyInfoFragment.refreshAvatar(fragment);
    }
}
