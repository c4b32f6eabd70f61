/*
 * Collects a new password, checks it locally, and sends it to one of three server endpoints: a
 * set-login-password call keyed by the stored user id, or a register or reset call keyed by the
 * phone number and pin from the starting Intent. Boolean Intent extras read in initData choose the
 * header, which request onClick sends, and what happens after success. Both requests run through
 * GeneralResponseImpl with this activity as the ResponseListener, so every result comes back to
 * onResponse or onErrorResponse. Those two methods tell the flows apart by the response class.
 */
package com.taldator.main.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.RegisterRequestVo;
import com.taldator.net.request.SetLoginPasswrodRequestData;
import com.taldator.net.request.SetLoginPasswrodRequestVo;
import com.taldator.net.response.GetSmsResponseVo;
import com.taldator.net.response.SetLoginPasswordResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

public class SettingPasswordActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    /**
     * Prefix put before each validation message shown in tv_error_notice.
     */
    private static final String          FLAG                                = "*";
    private              EditText        et_password;
    private              TextView        tv_hint;
    private              Button          btn_ensure;
    private              TextView        tv_error_notice;
    private              CheckBox        cb_pwd_isVisible;
    /**
     * Kept so that register() can read the "phone" and "pin" extras when the button is pressed.
     */
    private              Intent          intent;
    private              boolean         isSetLoginPassword;
    private              boolean         isFromForgetPassword;
    private              boolean         isFromBindMobileSetPwd;
    private              boolean         isFromPopupWindow;
    private              boolean         updatePassword;
    /**
     * Overwritten in initData, where a missing "register" extra becomes true. It picks the
     * register or reset endpoint in setPassWordToService.
     */
    private              boolean         registerOrforget                    = false;
    /**
     * Both tags are read from app resources when the activity is constructed and compared with the
     * "title" extra to choose the header layout.
     */
    private              String          titleTag1                           = MainApp.getInstance().getString(R.string.settingpasswordactivity_fillin_importance);
    private              String          titleTag2                           = MainApp.getInstance().getString(R.string.settingpasswordactivity_set_pw);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before setOnclick and initData, because both use the views it looks
        // up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password_layout);
        initView();
        setOnclick();
        initData();
    }

    /**
     * A title matching neither tag leaves the centre title unset and tv_hint at its layout
     * default.
     */
    private void initData() {
        intent = getIntent();
        isSetLoginPassword = intent.getBooleanExtra("isSetLoginPassword", false);
        isFromForgetPassword = intent.getBooleanExtra("isFromForgetPassword", false);
        isFromBindMobileSetPwd = intent.getBooleanExtra("isFromBindMobileSetPwd", false);
        updatePassword = intent.getBooleanExtra("updatePassword", false);
        isFromPopupWindow = intent.getBooleanExtra("isFromPopupWindow", false);
        registerOrforget = intent.getBooleanExtra("register", true);
        String title = intent.getStringExtra("title");
        if (String_U.equal(title, titleTag1)) {
            TopContent_U.setTopCenterTitleTextView(this, titleTag1);
            // The skip text goes to onClick's top_title_right_textView case, which just goes back.
            TopContent_U.setTopRightTitleTextView(this, getString(R.string.settingpasswordactivity_skip)).setOnClickListener(this);
            tv_hint.setVisibility(View.VISIBLE);
        } else if (String_U.equal(title, titleTag2)) {
            TopContent_U.setTopCenterTitleTextView(this, titleTag2);
            tv_hint.setVisibility(View.GONE);
            TopContent_U.setTopRightTitleTextView(this, getString(R.string.settingpasswordactivity_skip)).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the screen name is sent again each time the activity returns
        // to view, not only on creation.
        GoogleGTM_U.sendV3Screen("login_code_password");
    }

    private void setOnclick() {
        btn_ensure.setOnClickListener(this);
        // Checked shows the password as plain text; unchecked masks it again.
        cb_pwd_isVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    private void initView() {
        // The back image goes to onClick's top_title_back_left_imageButton case.
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_ensure = (Button) findViewById(R.id.btn_ensure);
        tv_error_notice = (TextView) findViewById(R.id.tv_error_notice);
        cb_pwd_isVisible = (CheckBox) findViewById(R.id.cb_pwd_isVisible);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        // Passes the password field and the ensure button to EditText_U, which links the button to
        // edits in that field.
        EditText_U editText_U = EditText_U.newInstance();
        editText_U.addEditText(et_password, null);
        editText_U.setButtonOnEditTextChange(btn_ensure);
        editText_U.initClearEditText();

    }

    @Override
    public void onClick(View v) {
        // Checks run in a fixed order: network, then empty input, then String_U.checkPassword.
        // Only input that passes all three is sent. For example, with isSetLoginPassword false and
        // isFromBindMobileSetPwd false, a valid password goes to register(), which needs the phone
        // and pin extras.
        switch (v.getId()) {
            case R.id.btn_ensure:
                if (!NetWorkInfo_U.isNetworkAvailable(this)) {
                    Toast_U.showToast(this, R.string.net_work_error_str);
                } else {
                    String pwd = et_password.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        setNoticeText(FLAG + getString(R.string.settingpasswordactivity_pw_required));
                    } else if (!String_U.checkPassword(pwd)) {
                        setNoticeText(FLAG + getString(R.string.settingpasswordactivity_pw_rule));
                    } else {
                        if (isSetLoginPassword || isFromBindMobileSetPwd) {
                            setLoginPassword();
                        } else {
                            register();
                        }
                    }
                }
                break;
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_textView:
                onBackPressed();
                break;
        }
    }

    /**
     * Sends the password with the stored user id and device IP. The response class
     * SetLoginPasswordResponseVo is what lets onResponse route the reply to the login-password
     * branch. When URL_U cannot build a URL, the error path runs at once so the user still gets a
     * toast.
     */
    private void setLoginPassword() {
        final SetLoginPasswrodRequestVo setLoginPasswrodRequestVo = new SetLoginPasswrodRequestVo();
        SetLoginPasswrodRequestData data = new SetLoginPasswrodRequestData();
        data.setUid(LoginServer_U.getInstance(this).getUserId());
        data.setIp(PhoneInfo_U.getOnlyIdForIp(this));
        data.setPwd(et_password.getText().toString());
        setLoginPasswrodRequestVo.setData(data);
        String url = URL_U.assemURL(this, setLoginPasswrodRequestVo, Constants.SETLOGINPASSWORD);
        if (url != null) {
            // The OnUpdateUrlListener rebuilds the URL from the same request object, so a rebuilt
            // URL carries the same uid, ip and pwd.
            GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(SettingPasswordActivity.this, setLoginPasswrodRequestVo, Constants.SETLOGINPASSWORD);
                }
            }, SetLoginPasswordResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        } else {
            onErrorResponse(null, null);
        }
    }

    /**
     * The request is sent only when phone, pin and password are all non-empty. If any is empty,
     * nothing happens and no message is shown.
     */
    private void register() {
        String password = et_password.getText().toString();
        String phone = intent.getStringExtra("phone");
        String pin = intent.getStringExtra("pin");
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pin) || TextUtils.isEmpty(password)) {
        } else {
            // Clears any earlier validation message before the request starts.
            setNoticeTextViewGone();
            setPassWordToService(registerOrforget, phone, pin, password);
        }
    }

    /**
     * The notice is shown first. Empty content leaves the previous text in place.
     */
    private void setNoticeText(String content) {
        setNoticeTextViewVisible();
        if (!TextUtils.isEmpty(content)) {
            tv_error_notice.setText(content);
        }
    }

    private void setNoticeTextViewVisible() {
        // Only switches INVISIBLE to VISIBLE. A view set to GONE stays hidden.
        if (tv_error_notice.getVisibility() == View.INVISIBLE)
            tv_error_notice.setVisibility(View.VISIBLE);
    }

    private void setNoticeTextViewGone() {
        // Uses INVISIBLE rather than GONE, so the notice keeps its space and the layout does not
        // shift.
        if (tv_error_notice.getVisibility() == View.VISIBLE)
            tv_error_notice.setVisibility(View.INVISIBLE);
    }

    /**
     * The dialog shown here is dismissed in onResponse or onErrorResponse. For registration, true
     * sends pwd with source "3" to REGISTER_URL_STR. For a reset, false sends new_pwd to
     * RESET_PASS_URL_STR. newUserResetPwd is copied only when the extra is non-empty.
     */
    private void setPassWordToService(boolean registerOrforget, String phone, String checkcode, String password) {
        showDialog();
        String newUserResetPwd = getIntent().getStringExtra("newUserResetPwd");
        final RegisterRequestVo registerRequestVo = new RegisterRequestVo();
        registerRequestVo.pin = checkcode;
        registerRequestVo.mobile = phone;
        if (!TextUtils.isEmpty(newUserResetPwd)) {
            registerRequestVo.newUserResetPwd = newUserResetPwd;
        }
        registerRequestVo.ip = PhoneInfo_U.getOnlyIdForIp(this);
        if (registerOrforget) {
            registerRequestVo.pwd = password;//登录密码
            registerRequestVo.source = "3";
        } else {
            registerRequestVo.new_pwd = password;//登录密码
        }
        String url = URL_U.assemURL(this, registerRequestVo, registerOrforget ? Constants.REGISTER_URL_STR : Constants.RESET_PASS_URL_STR);
        if (url != null) {
            // The URL rebuild uses the same request object and the same flag, so it always targets
            // the same endpoint as the first call.
            GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(SettingPasswordActivity.this, registerRequestVo, registerOrforget ? Constants.REGISTER_URL_STR : Constants.RESET_PASS_URL_STR);
                }
            }, GetSmsResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        } else {
            onErrorResponse(null, null);
        }
    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        // The reply class matches the class passed to GeneralResponseImpl: GetSmsResponseVo from
        // register or reset, SetLoginPasswordResponseVo from setting the login password. Only code
        // 100000 takes a success branch; any other code, or another class, shows the error toast.
        dismissDialog();
        if (responseVo instanceof GetSmsResponseVo) {
            GetSmsResponseVo getSmsResponseVo = (GetSmsResponseVo) responseVo;
            if (getSmsResponseVo.getCode() == 100000) {
                Toast_U.showToast(this, R.string.set_password_sucess);
                // After a register or reset succeeds, the popup flag only sends a broadcast and
                // keeps the activity open. When neither flag nor updatePassword is set, the screen
                // also stays put after the toast.
                if ((isFromPopupWindow)) {
                    closePopupWindow();
                } else if (isFromForgetPassword || updatePassword) {
                    setResult(RESULT_OK);
                    onBackPressed();
                }
            } else {
                toastError();
            }
        } else if (responseVo instanceof SetLoginPasswordResponseVo) {
            SetLoginPasswordResponseVo loginPasswordResponseVo = (SetLoginPasswordResponseVo) responseVo;
            if (loginPasswordResponseVo.getCode() == 100000) {
                Toast_U.showToast(this, getString(R.string.settingpasswordactivity_pw_set_success));
                // In the bind-mobile flow, RESULT_OK is set before refreshUserData goes back, so
                // the caller receives the result.
                if (isFromBindMobileSetPwd) {
                    setResult(RESULT_OK);
                    refreshUserData();
                } else {
                    onBackPressed();
                }
            } else {
                toastError();
            }
        } else {
            toastError();
        }

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        toastError();
    }

    /**
     * Sends the refresh broadcast and then leaves the screen. onDestroy sends the same action
     * again.
     */
    private void refreshUserData() {
        Intent intent = new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
        sendBroadcast(intent);
        onBackPressed();
    }

    /**
     * Only sends the broadcast; it neither sets a result nor closes this activity.
     */
    private void closePopupWindow() {
        Intent intent = new Intent("reset.pass.success.action");
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        // Sends the user-data refresh broadcast on every destroy, whatever the outcome of any
        // request.
        super.onDestroy();
        sendBroadcast(new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION"));
    }
}
