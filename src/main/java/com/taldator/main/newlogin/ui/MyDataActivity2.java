/*
 * Shows the signed-in member's profile screen, with rows for avatar, basic info, phone, email and
 * password, plus a logout button. Each time the screen resumes, it requests the user's base data
 * by user id. The reply arrives in onResponse, which stores it in the data, phoneNumber, email and
 * isSetPassword fields. It then masks the phone and email for display and enables or disables the
 * phone and email rows. onClick reads those same fields to choose which screen to open for binding
 * or changing the password. Logout hands off to LoginServer_U, whose success or error callback
 * closes the screen.
 */
package com.taldator.main.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.BaseDataActivity;
import com.taldator.main.mybaicheng.ui.SelectAvatarActivity;
import com.taldator.main.util.sp.SPUtilsSyncTime;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.UserBaseDataRequest;
import com.taldator.net.request.UserBaseDataRequestVo;
import com.taldator.net.response.UserBaseDataResponse;
import com.taldator.net.response.UserBaseDataResponseVo;
import com.taldator.net.response.UserBaseResponse;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.BindLog_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.visaroom3.DataHolder;

/*
 * 成员资料
 * */
public class MyDataActivity2 extends BaseActivity implements View.OnClickListener, LoginServer_U.LogoutServerListener, ResponseListener {

    private LinearLayout ll_main_mailBox, ll_main_mobile, ll_my_headerImageView, ll_base_information, ll_modify_password;

    private TextView tv_emailBox, tv_login_out, tv_phone_number;

    private ImageView imageView_phone_next, imageView_mail_next;

    /**
     * Latest user payload from a successful info request; it stays null until the first one, so
     * getUserType returns null before then.
     */
    private UserBaseDataResponse data;

    private String email, phoneNumber;

    /**
     * Defaults to false, so before any reply a password tap is handled as if no password were set.
     */
    private boolean isSetPassword = false;//是否设置密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_data2);

        // Views must be looked up before setOnclick attaches listeners to them, or those calls
        // would hit null fields.
        initView();
        setOnclick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, refreshes the phone, email and password
        // state after returning from the bind or password screens.
        initData();
    }

    private void initData() {
        showDialog();
        // When offline, the progress dialog is shown and closed at once with a toast, and no
        // request is made.
        if (!NetWorkInfo_U.isNetworkAvailable(MyDataActivity2.this)) {
            Toast_U.showToast(MyDataActivity2.this, R.string.net_work_error_str);
            dismissDialog();
        } else {
            final UserBaseDataRequestVo userBaseDataRequestVo = new UserBaseDataRequestVo();
            UserBaseDataRequest userBaseDataRequest = new UserBaseDataRequest();
            userBaseDataRequest.setUid(LoginServer_U.getInstance(this).getUserId());
            userBaseDataRequestVo.setData(userBaseDataRequest);
            String url = URL_U.assemURL(this, userBaseDataRequestVo, Constants.GET_USER_INFO);
            // This activity is both the ResponseListener and the context, so results come back
            // through onResponse or onErrorResponse. The update-URL callback rebuilds the URL from
            // the same request object on demand.
            GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(MyDataActivity2.this, userBaseDataRequestVo, Constants.GET_USER_INFO);
                }
            }, UserBaseDataResponseVo.class);
            mMemberResponseImpl.startNet(url);
        }
    }

    private void setOnclick() {
        tv_login_out.setOnClickListener(this);
        ll_my_headerImageView.setOnClickListener(this);
        ll_base_information.setOnClickListener(this);
        ll_main_mobile.setOnClickListener(this);
        ll_main_mailBox.setOnClickListener(this);
        ll_modify_password.setOnClickListener(this);
    }

    private void initView() {
        // The back button shares this click listener and is matched in onClick by its id,
        // top_title_back_left_imageButton.
        TopContent_U.setTopLeftImageViewByRes(MyDataActivity2.this, R.drawable.back_gray).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(MyDataActivity2.this, getString(R.string.mydataactivity2_my_info));

        ll_main_mailBox = (LinearLayout) findViewById(R.id.ll_main_mailBox);
        ll_main_mobile = (LinearLayout) findViewById(R.id.ll_main_mobile);

        tv_login_out = (TextView) findViewById(R.id.tv_login_out);
        ll_my_headerImageView = (LinearLayout) findViewById(R.id.ll_my_headerImageView);
        ll_base_information = (LinearLayout) findViewById(R.id.ll_base_information);

        ll_modify_password = (LinearLayout) findViewById(R.id.ll_modify_password);

        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        tv_emailBox = (TextView) findViewById(R.id.tv_emailBox);

        imageView_phone_next = (ImageView) findViewById(R.id.imageView_phone_next);
        imageView_mail_next = (ImageView) findViewById(R.id.imageView_mail_next);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            case R.id.ll_my_headerImageView:
                GoogleGTM_U.sendV3event("user_center","my_file","avatar",(long)0);
                intent = new Intent();
                intent.setClass(MyDataActivity2.this, SelectAvatarActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_base_information:
                GoogleGTM_U.sendV3event("user_center","my_file","base_info",(long)0);
                intent = new Intent(MyDataActivity2.this, BaseDataActivity.class);
                startActivity(intent);
                break;

            // The phone and email rows log the current user type before opening their bind
            // screens, but only when a user type is known from the loaded data.
            case R.id.ll_main_mobile:
                String userType_mobile = getUserType();
                if (!TextUtils.isEmpty(userType_mobile)) {
                    // 修改绑定信息
                    BindLog_U.getInstance(MyDataActivity2.this).bindLog("bind-mobile", userType_mobile);
                }
                intent = new Intent(MyDataActivity2.this,BindMobilePhoneActivity.class);
                // Tag "1" opens BindMobilePhoneActivity for binding, while the password row uses
                // tag "0" when a phone exists and a password is set.
                intent.putExtra("tag", "1");
                startActivity(intent);
                break;
            case R.id.ll_main_mailBox:
                String userType_mail = getUserType();
                if (!TextUtils.isEmpty(userType_mail)) {
                    // 修改绑定信息
                    BindLog_U.getInstance(MyDataActivity2.this).bindLog("bind-mobile", userType_mail);
                }
                intent = new Intent(MyDataActivity2.this,BindEmailActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_modify_password:
                GoogleGTM_U.sendV3event("user_center","my_file","modify_password",(long)0);
                // The target is chosen from two facts. Phone present with password set goes to
                // BindMobilePhoneActivity with the phone and register false. Phone present with no
                // password goes to SettingPasswordActivity in set-login-password mode. Password
                // set with no phone goes to the bind screen with updatePassword. Neither goes to
                // the bind screen with isSettingPwd, after logging the user type.
                if (!TextUtils.isEmpty(phoneNumber) && isSetPassword) {
                    intent = new Intent(MyDataActivity2.this,BindMobilePhoneActivity.class);
                    intent.putExtra("tag", "0");
                    intent.putExtra("phone", phoneNumber);
                    intent.putExtra("register", false);
                } else if (!TextUtils.isEmpty(phoneNumber) && !isSetPassword) {
                    intent = new Intent(MyDataActivity2.this,SettingPasswordActivity.class);
                    intent.putExtra("title", getString(R.string.mydataactivity2_set_pw));
                    intent.putExtra("isSetLoginPassword", true);
                } else if (isSetPassword && TextUtils.isEmpty(phoneNumber)) {
                    Toast_U.showToast(MyDataActivity2.this,getString(R.string.mydataactivity2_bind_phone));

                    intent = new Intent(MyDataActivity2.this,BindMobilePhoneActivity.class);
                    intent.putExtra("updatePassword", true);
                    intent.putExtra("tag", "1");
                } else {
                    Toast_U.showToast(MyDataActivity2.this,getString(R.string.mydataactivity2_bind_tel));
                    String user_Type = getUserType();
                    if (!TextUtils.isEmpty(user_Type)) {
                        BindLog_U.getInstance(MyDataActivity2.this).bindLog("bind-mobile", user_Type);
                    }
                    intent = new Intent(MyDataActivity2.this,BindMobilePhoneActivity.class);
                    intent.putExtra("isSettingPwd",true);
                    intent.putExtra("tag", "1");
                }

                // Every one of the four branches assigns intent, so this start is reached on each
                // path through the password case.
                startActivity(intent);
                break;

            case R.id.tv_login_out:
                // Both DataHolder flags are reset before logout so the next session starts with
                // them false.
                DataHolder.getInstance().setHindPop(false);
                DataHolder.getInstance().setDouLi(false);
                GoogleGTM_U.sendV3event("user_center","my_file","logout",(long)0);
                logout();
                break;

            default:
                break;
        }
    }

    /**
     * Returns the user type only when data, its base and a non-empty user type all exist; in every
     * other case it returns null, which callers use to skip bind logging.
     */
    private String getUserType() {
        if (data != null) {
            UserBaseResponse base = data.getBase();
            if (base != null) {
                String user_type = base.getUser_type();
                if (!TextUtils.isEmpty(user_type)) return user_type;
            }
        }
        return null;
    }

    /**
     * 做登出操作
     */
    private void logout() {
        // When offline, only a toast is shown. No dialog is opened and the screen stays, because
        // the finish happens only in the logout callbacks.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            LoginServer_U loginServer_U = LoginServer_U.getInstance(this);
            // The listener is set before logout() is called, so the success or error callback can
            // reach this activity.
            loginServer_U.setLogoutServerListener(this);
            loginServer_U.logout();
            loginServer_U.clearUserData();
            SPUtilsSyncTime.clearSyncTime();
            // The broadcast lets other screens listening for this action refresh their user data
            // after the local data is cleared.
            sendBroadcast(new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION"));
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * Logout callback. Success and error both close the dialog and finish, so the screen is left
     * whichever way logout ends.
     */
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

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();

        if (responseVo instanceof UserBaseDataResponseVo) {
            UserBaseDataResponseVo baseDataResponseVo = (UserBaseDataResponseVo) responseVo;
            // Fields are updated only when the code equals 100000; any other code just shows an
            // error toast and keeps the previous values.
            if (baseDataResponseVo.getCode() == 100000) {
                data = baseDataResponseVo.getData();
                if (data != null) {
                    UserBaseResponse baseData = data.getBase();
                    if (baseData != null) {
                        String email_status = baseData.getEmail_status();
                        phoneNumber = baseData.getMobile();
                        email = baseData.getEmail();
                        isSetPassword = baseData.is_set_password();

                        // A valid mobile number is shown masked, and its row is locked. The email
                        // row is unlocked and cleared so an email can be bound. Without a valid
                        // number, the email row shows a bind-phone prompt and is locked, so email
                        // binding needs a phone first.
                        if (String_U.isMobileNum(phoneNumber)) {
                            setMobilePhone(phoneNumber);
                            setMobileViewEnable(false);
                            setEmailViewEnable(true);
                            tv_emailBox.setText("");
                        } else {
                            tv_emailBox.setText(R.string.mydataactivity2_bingtel);
                            setEmailViewEnable(false);
                        }
                        // When both a valid email and a phone exist, the masked email replaces the
                        // text set above and the email row is locked. Email status "1" shows the
                        // email as-is, and any other status adds the not-activated suffix.
                        if (String_U.isEmail(email) && !TextUtils.isEmpty(phoneNumber)) {
                            if (String_U.equal(email_status, "1")) {
                                setEmail(true);
                            } else {
                                setEmail(false);
                            }
                            setEmailViewEnable(false);
                        }
                    }
                }
            } else {
                toastError();
            }
        }
    }

    /**
     * An enabled row shows its arrow, and a disabled row hides it and, being disabled, does not
     * deliver clicks to onClick.
     */
    private void setMobileViewEnable(boolean enable) {
        if (enable) {
            ll_main_mobile.setEnabled(enable);
            imageView_phone_next.setVisibility(View.VISIBLE);
        } else {
            ll_main_mobile.setEnabled(enable);
            imageView_phone_next.setVisibility(View.GONE);
        }
    }

    private void setEmailViewEnable(boolean enable) {
        if (enable) {
            ll_main_mailBox.setEnabled(enable);
            imageView_mail_next.setVisibility(View.VISIBLE);
        } else {
            ll_main_mailBox.setEnabled(enable);
            imageView_mail_next.setVisibility(View.GONE);
        }
    }

    /**
     * The first three digits are kept and characters 4 to 7 are replaced. For example, 13812345678
     * becomes 138****5678.
     */
    private void setMobilePhone(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // 隐藏第4到第7位
            String tempPhoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
            tv_phone_number.setText(tempPhoneNumber);
        }
    }

    private void setEmail(boolean isActive) {
        int index = email.indexOf("@");
        String startPart = email.substring(0, index);
        if (startPart.length() > 2) {
            String temp = email.substring(0, 1) + email.substring(index - 1);
            StringBuffer stringBuffer = new StringBuffer(temp).insert(1, "***");
            setEmailText(tv_emailBox, stringBuffer, isActive);
        } else {
            StringBuffer sb = new StringBuffer(email);
            sb.insert(1, "***");
            setEmailText(tv_emailBox, sb, isActive);
        }
    }

    /**
     * Nothing is written for a null view or empty text; an inactive email gets the not-activated
     * string appended to the masked text.
     */
    private void setEmailText(TextView tvEmial, StringBuffer text, boolean isActive) {
        if (tvEmial != null && !TextUtils.isEmpty(text)) {
            if (isActive) {
                tvEmial.setText(text);
            } else {
                tvEmial.setText(text + getString(R.string.mydataactivity2_weijihuo));
            }
        }
    }

    /**
     * A network failure only closes the dialog and shows a toast, so the previously shown data and
     * field values are kept.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        toastError();
    }
}
