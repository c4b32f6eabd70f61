/*
 * Shows the visa evaluation ad screen: a greeting with the signed-in user's masked name, a share
 * button, and a button that opens SignOutEvaluatorActivity. The greeting is first set from
 * LoginServer_U in initView. It is then refreshed by two things: the login listener that
 * Loginstatus adds and the broadcast receiver that initReceiver registers. Both are released in
 * onDestroy. The listener callback, the receiver and onDestroy all use the loginServer_U field,
 * which initView fills, so initView has to run first in onCreate. Each share option builds a
 * web-page share from fixed text and a compressed icon thumbnail.
 */
package com.taldator.visaroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.SingleCommodityDetailResponseData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.ShareDialog;

public class VisaDatermineActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key read into url in onCreate.
     */
    private final static String KEY_URL = "key_url";

    private SingleCommodityDetailResponseData detailData;
    ImageButton top_left_image_btn;
    TextView text_want_datermine;
    TextView top_right_share;
    TextView text_login_username;
    private String type;
    /**
     * Filled in initView; read by the greeting code, the login listener, the receiver and
     * onDestroy.
     */
    private LoginServer_U loginServer_U ;
    Intent intent;
    private Bundle mSavedInstanceState;
    private boolean isOnClick;
    private String itemId;
    private String url;
    private WeiboShare_U weiboShare_U = new WeiboShare_U();
    private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
    /**
     * Stays null until initReceiver runs, which is why onDestroy checks it before unregistering.
     */
    private LoginBroadCastReceiver mLoginBroadCastReceiver;
    /**
     * Kept in a field so that onDestroy can remove the same listener object that Loginstatus
     * added.
     */
    private LoginServer_U.LoginServerListener mLoginServerListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_datermine);
        // Runs before Loginstatus and before any broadcast can arrive, because it binds the
        // greeting TextView and sets loginServer_U, which setUserName and the callbacks rely on.
        initView();
        initReceiver();
        intent = getIntent();
        isOnClick = getIntent().getBooleanExtra("isOnClick", false);
        mSavedInstanceState = savedInstanceState;
        weixinShare_U.init(this);
        // Unlike the WeChat helper, the Weibo helper is also given the saved-state bundle.
        weiboShare_U.init(this, savedInstanceState);
        itemId = intent.getStringExtra("item_id");
        type = intent.getStringExtra("traveler_status");
        url = getIntent().getStringExtra(KEY_URL);
        Loginstatus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the screen is reported each time the activity becomes visible
        // again, not only on creation.
        GoogleGTM_U.sendV3Screen("visa_evaluation_ad");
    }

    @Override
    protected void onDestroy() {
        // Removing the listener and unregistering the receiver stop later callbacks from writing
        // into the views of a destroyed activity.
        loginServer_U.removeLoginServerListener(mLoginServerListener);
        if (mLoginBroadCastReceiver != null) {
            unregisterReceiver(mLoginBroadCastReceiver);
        }
        super.onDestroy();
    }

    private void initView() {
        text_want_datermine = (TextView) findViewById(R.id.text_want_datermine);
        text_want_datermine.setOnClickListener(this);
        top_right_share = (TextView) findViewById(R.id.top_right_share);
        top_right_share.setOnClickListener(this);
        text_login_username = (TextView) findViewById(R.id.text_login_username);
        top_left_image_btn = (ImageButton) findViewById(R.id.top_left_image_btn);
        top_left_image_btn.setOnClickListener(this);
        loginServer_U = LoginServer_U.getInstance(this);
        String userId = loginServer_U.getUserId();
        // A greeting is only written when a user id exists; otherwise the TextView keeps its
        // layout text.
        if (!TextUtils.isEmpty(userId)) {
            String uerName = loginServer_U.getUserName();
            setUserName(uerName);
        }

    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_image_btn:
                onBackPressed();
                break;
            case R.id.top_right_share:
                GoogleGTM_U.sendV3event("visa_evaluation_ad", "visa_evaluation_ad_share", "link", 0L);
                ShareDialog shareDialog = Dialog_U.showShareDialog(VisaDatermineActivity.this, 1);
                shareDialog.show();
                // The click listener is attached after show(), so the dialog is already visible
                // when its buttons get their handlers.
                shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {

                    @Override
                    public void setOnWeiXinClickListener(ShareDialog dialog) {
                        dialog.dismiss();
                        // Every share click decodes share_icon again and shrinks it through
                        // Bitmap_U.getZipBitmap to make the thumbnail.
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);

                        Bitmap thumbBmp = Bitmap_U.getZipBitmap(bmp);
                        weixinShare_U.shareWebPage(0, shareUrl,
                                shareTitle, shareDescription, thumbBmp);
                    }

                    @Override
                    public void setOnWeiBoClickListener(ShareDialog dialog) {

                        dialog.dismiss();
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);

                        Bitmap thumbBmp = Bitmap_U.getZipBitmap(bmp);
                        weixinShare_U.shareWebPage(0, shareUrl,
                                shareTitle, shareDescription, thumbBmp);

                    }

                    @Override
                    public void setOnFriendClickListener(ShareDialog dialog) {
                        dialog.dismiss();

                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);

                        Bitmap thumbBmp = Bitmap_U.getZipBitmap(bmp);
                        // The friend option sends the same URL, title, description and thumbnail,
                        // but passes 1 as the first argument where the WeChat option passes 0.
                        weixinShare_U.shareWebPage(1, shareUrl,
                                shareTitle, shareDescription, thumbBmp);

                    }
                });


                break;
            case R.id.text_want_datermine:
                GoogleGTM_U.sendV3event("visa_evaluation_ad", "visa_evaluation_ad_evaluation", "link", 0L);
                // The evaluator screen opens with no login check and no extras.
                Intent signIntent = new Intent();
                signIntent.setClass(VisaDatermineActivity.this, SignOutEvaluatorActivity.class);
                startActivity(signIntent);

                break;
            default:
                break;

        }

    }


    /**
     * Fixed share content used by every share option; the URL is a path appended to
     * Constants.WEBVIEW_URL.
     */
    String shareUrl = Constants.WEBVIEW_URL + "visa_new/cqcp-ad";
    String shareTitle = "易游签证神器-出签测评";
    String shareDescription = "测试办签风险，易游为您提供专业建议指导";

    /**
     * A null or empty name returns without touching the greeting; every other branch formats
     * visa_hello with a display form of the name.
     */
    private void setUserName(String uerName) {
        if (!TextUtils.isEmpty(uerName)) {
            if (String_U.isMobileNum(uerName)) {
                // mask the middle digits of a phone number
                String temp = (String) uerName.subSequence(3, 7);
                // Example: 13812345678 gives temp "1234" and shows "138****5678". replace swaps
                // every occurrence of those four characters, not just the one at index 3.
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
                // Names that are neither a mobile number nor an email are shown unmasked.
                text_login_username.setText(String.format(getString(R.string.visa_hello), uerName));
            }
        }
    }

    /**
     * Adds a listener to the shared LoginServer_U instance, which onDestroy removes. The login
     * state is read again when success fires, and an error leaves the greeting unchanged.
     */
    private void Loginstatus() {
        LoginServer_U instance = LoginServer_U.getInstance(this);
        mLoginServerListener = new LoginServer_U.LoginServerListener() {

            @Override
            public void success(ResponseVo responseVo) {
                // The success callback re-reads the login state from LoginServer_U instead of
                // reading responseVo, and only a logged-in state updates the greeting.
                boolean login = LoginServer_U.getInstance(VisaDatermineActivity.this).isLogin();
                if (login) {
                    String uerName = loginServer_U.getUserName();
                    setUserName(uerName);
                }

            }

            @Override
            public void error(VolleyError error, ResponseVo responseVo) {

            }
        };
        instance.addLoginServerListener(mLoginServerListener);


    }

    private void initReceiver() {
        // The null check means a second call neither registers a second receiver nor replaces the
        // first.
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
            // Both actions are received, but only the refresh action updates the greeting; the
            // avatar action is only logged.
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
