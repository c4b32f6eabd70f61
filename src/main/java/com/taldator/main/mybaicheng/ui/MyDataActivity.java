/*
 * Shows the profile menu with a back button, four rows that open other screens, and a logout row.
 * Each row tap first logs an analytics event under "user_center"/"my_file" and then acts. Logout
 * asks the server to end the session, clears local user data right away and broadcasts a refresh
 * action. The activity then closes when the logout callback arrives, whether it reports success or
 * failure.
 */
package com.taldator.main.mybaicheng.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.user.ui.ModifyPassActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;

public class MyDataActivity extends BaseActivity implements android.view.View.OnClickListener,
        LoginServer_U.LogoutServerListener {
    private TextView myHeaderImgTextView;
    private TextView baseDataTextView;
    private TextView modifyTextView;
    private TextView shipaddressTextView;
    private TextView loginout_textview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydata_layout);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sent on every onStart, so returning from a sub-screen logs the screen view again.
        GoogleGTM_U.sendV3Screen("my_file");
    }

    private void initView() {
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.mydataactivity_my_data));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        myHeaderImgTextView = (TextView) findViewById(R.id.myHeaderImgTextView);
        myHeaderImgTextView.setOnClickListener(this);
        baseDataTextView = (TextView) findViewById(R.id.baseDataTextView);
        baseDataTextView.setOnClickListener(this);
        modifyTextView = (TextView) findViewById(R.id.modifyTextView);
        modifyTextView.setOnClickListener(this);
        shipaddressTextView = (TextView) findViewById(R.id.shipaddressTextView);
        shipaddressTextView.setOnClickListener(this);

        loginout_textview = (TextView) findViewById(R.id.loginout_textview);
        loginout_textview.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each tap logs its event before it starts the matching screen or the logout.
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                this.onBackPressed();
                break;
            case R.id.myHeaderImgTextView:
                GoogleGTM_U.sendV3event("user_center", "my_file", "avatar", 0L);
                Intent selectAvatarIntent = new Intent();
                selectAvatarIntent.setClass(this, SelectAvatarActivity.class);
                startActivity(selectAvatarIntent);
                break;
            case R.id.baseDataTextView:
                GoogleGTM_U.sendV3event("user_center", "my_file", "base_info", 0L);
                startActivity(new Intent(this, BaseDataActivity.class));
                break;

            case R.id.modifyTextView:
                GoogleGTM_U.sendV3event("user_center", "my_file", "modify_password", 0L);
                startActivity(new Intent(this, ModifyPassActivity.class));
                break;
            case R.id.shipaddressTextView:
                GoogleGTM_U.sendV3event("user_center", "my_file", "contact", 0L);
                Intent mIntent = new Intent(this,FrequentContactsListActivity.class);
                // The contacts list opens with contact_tag set to 1.
                mIntent.putExtra("contact_tag",1);
                startActivity(mIntent);
                break;

            case R.id.loginout_textview:
                GoogleGTM_U.sendV3event("user_center", "my_file", "logout", 0L);
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Without a network it only shows a toast, so the user stays logged in and the activity stays
     * open.
     */
    private void logout() {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            LoginServer_U loginServer_U = LoginServer_U.getInstance(this);
            // The listener is registered before logout() so the reply reaches success or error on
            // this activity.
            loginServer_U.setLogoutServerListener(this);
            loginServer_U.logout();
            // User data is cleared right after the request is sent, not when the reply comes, so
            // local data is gone whatever the server answers.
            loginServer_U.clearUserData();
            // Broadcast so that any screen listening for this action can reload its user data
            // after logout.
            Intent i = new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            sendBroadcast(i);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    @Override
    public void success(ResponseVo responseVo) {
        dismissDialog();
        finish();
    }

    @Override
    public void error(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        finish();
    }
}
