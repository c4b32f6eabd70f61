/*
 * Shows the electronic visa materials screen, which has a greeting for the signed-in user and a
 * button for viewing traveller information. Tapping that button opens a login popup when
 * LoginServer_U has no user id, and PassengerInformationActivity otherwise. The greeting is filled
 * in initView and refreshed by a broadcast receiver that onCreate registers and onDestroy
 * unregisters. setUserName masks phone numbers and email local parts before showing them.
 */
package com.taldator.visaroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.PassengerInformationActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;

public class VisaElectronicMaterialsActivity extends BaseActivity implements View.OnClickListener {

    private TextView text_check_myinfo;
    private TextView text_login_username;
    private LoginServer_U loginServer_U;
    private LoginBroadCastReceiver mLoginBroadCastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_electronic_materials);
        initView();
        // Runs after initView, so loginServer_U and text_login_username are set before any
        // broadcast can reach the receiver.
        initReceiver();

    }

    private void initView() {

        TopContent_U.setTopCenterTitleTextView(this, R.string.visa_elect_data);
        // The back button created here is the view that onClick matches as
        // top_title_back_left_imageButton.
        TopContent_U.setTopLeftImageView(this)
                .setOnClickListener(this);


        text_check_myinfo = (TextView) findViewById(R.id.text_check_myinfo);
        text_check_myinfo.setOnClickListener(this);
        text_login_username= (TextView) findViewById(R.id.text_login_username);

        loginServer_U = LoginServer_U.getInstance(this);
        String userId = loginServer_U.getUserId();
        // The greeting is only written when a user id exists; otherwise the TextView keeps its
        // layout text.
        if (!TextUtils.isEmpty(userId)) {
            String uerName = loginServer_U.getUserName();
            setUserName(uerName);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the screen is reported each time it becomes visible again.
        GoogleGTM_U.sendV3Screen("user_data_ad");
    }

    @Override
    protected void onDestroy() {
        // Pairs with initReceiver, which registers the receiver once in onCreate.
        if (mLoginBroadCastReceiver != null) {
            unregisterReceiver(mLoginBroadCastReceiver);
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
            onBackPressed();
                break;
            case R.id.text_check_myinfo:
                GoogleGTM_U.sendV3event("user_data_ad", "user_data_ad_see", "link", 0L);
                // Login is checked at click time rather than cached, so a login completed through
                // the popup takes effect on the next tap.
                String userId = loginServer_U.getUserId();
                if (TextUtils.isEmpty(userId)){
                    NewLoginPopupWindow newLoginPopupWindow = new NewLoginPopupWindow(VisaElectronicMaterialsActivity.this,  true);
                    newLoginPopupWindow.showLoginPopwindow();
                }else {
                    // The passenger screen opens with no extras.
                    Intent intent = new Intent();
                    intent.setClass(VisaElectronicMaterialsActivity.this, PassengerInformationActivity.class);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }

    }

    /**
     * A null or empty name leaves the greeting unchanged; each other branch fills visa_hello with
     * a display form of the name.
     */
    private void setUserName(String uerName) {
        if (!TextUtils.isEmpty(uerName)) {
            if (String_U.isMobileNum(uerName)) {
                // mask the middle digits of a phone number
                String temp = (String) uerName.subSequence(3, 7);
                // Example: 13812345678 gives temp "1234" and shows "138****5678"; replace changes
                // every occurrence of those four characters.
                String name = uerName.replace(temp, "****");
                text_login_username.setText(String.format(getString(R.string.visa_hello), name));
            } else if (String_U.isEmail(uerName)) {

                // keep only the first and last character of the local part
                String str = uerName;
                int index = str.indexOf("@");
                String b = str.substring(0, index);
                if(b.length() > 2){
                    String substring = (String) b.subSequence(0, 1);
                    String s = (String) b.subSequence(index - 1, index);

                    String b1 = substring + s;
                    StringBuffer buffer = new StringBuffer(b1);
                    StringBuffer insert = buffer.insert(1, "***");
                    text_login_username.setText(String.format(getString(R.string.visa_hello), insert));
                }else {
                    StringBuffer buffer = new StringBuffer(b);
                    StringBuffer insert = buffer.insert(1, "***");
                    text_login_username.setText(String.format(getString(R.string.visa_hello), insert));
                }

            } else {
                text_login_username.setText(String.format(getString(R.string.visa_hello), uerName));
            }
        }
    }

    private void initReceiver() {
        // The null check keeps repeated calls from registering a second receiver.
        if (mLoginBroadCastReceiver == null) {
            mLoginBroadCastReceiver = new LoginBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            intentFilter.addAction("com.taldator.main.updateavatar");
            registerReceiver(mLoginBroadCastReceiver, intentFilter);
        }
    }

    private class LoginBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);
            // Only the refresh action re-reads the user; the avatar action is received and only
            // logged.
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
                String userId = loginServer_U.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    String uerName = loginServer_U.getUserName();
                    setUserName(uerName);
                }
            }
        }
    }


}
