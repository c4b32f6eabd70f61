/*
 * The send button starts a countdown and asks GetSmsServer_U for a reset SMS. Next checks number
 * and code locally, then checks the pin with the server through GeneralResponseImpl. A passed
 * check opens SettingPasswordActivity with the number, code and register flag, and its RESULT_OK
 * closes this screen. The countdown lives in timer, handler and runnable: runnable re-posts itself
 * through setSendSmsButtonEnabled until timer drops below zero. A failed SMS request and onDestroy
 * remove it.
 */
package com.taldator.main.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.countrylistview.ClearEditText;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CheckPinRequestVo;
import com.taldator.net.response.CheckPinResponseVo;
import com.taldator.net.response.GetSmsResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.GetSmsServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

/**
 * Forgotten password: the mobile number is proven with an SMS code, then SettingPasswordActivity
 * sets the new password with that number and code. This screen closes when that one reports
 * RESULT_OK.
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, GetSmsServer_U.GetSmsServerListener, ResponseListener {

    /**
     * Prefix put before every notice text.
     */
    private static final String FLAG = "*";
    /**
     * SMS and check type of a password reset, as in BindMobilePhoneActivity's reset flow.
     */
    private static final String RESET_TYPE = "1";
    /**
     * Length of the resend countdown, in seconds.
     */
    private static final int TOTAL_TIME = 60;
    private static final int REQUEST_SET_PASSWORD = 101;

    private ClearEditText et_input_phone, et_input_code;
    private TextView tv_send_code, tv_error_notice;
    private Button btn_next;
    /**
     * The "register" extra is handed on to SettingPasswordActivity; a missing one means a reset.
     */
    private boolean registerOrforget;

    /**
     * Reset to TOTAL_TIME before each send and lowered once per tick.
     */
    private int timer = TOTAL_TIME;
    /**
     * Created with the activity, so its ticks run on the main thread and may touch views.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The decrement comes before the compare. From 60 the label runs 59 down to 0, and the
            // tick that takes timer to -1 enables the button, about 61 seconds after the send.
            setSendSmsButtonEnabled(--timer < 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_layout);
        // Handed on unchanged to SettingPasswordActivity.
        registerOrforget = getIntent().getBooleanExtra("register", false);
        initView();
    }

    private void initView() {
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, "找回密码");
        et_input_phone = (ClearEditText) findViewById(R.id.et_input_phone);
        et_input_code = (ClearEditText) findViewById(R.id.et_input_code);
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        tv_error_notice = (TextView) findViewById(R.id.tv_error_notice);
        btn_next = (Button) findViewById(R.id.btn_next);
        tv_send_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        EditText_U editText_U = EditText_U.newInstance();
        editText_U.addEditText(et_input_phone, null);
        editText_U.addEditText(et_input_code, null);
        editText_U.setButtonOnEditTextChange(btn_next);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.tv_send_code:
                // For sending, the network is checked before the number; Next checks the network
                // last.
                if (!NetWorkInfo_U.isNetworkAvailable(this)) {
                    Toast_U.showToast(this, R.string.net_work_error_str);
                } else if (!String_U.isMobileNum(getPhone())) {
                    setNoticeText(getString(R.string.type_phone_number));
                } else {
                    setNoticeGone();
                    // The reset comes before disabling, so the first label shows the full count.
                    timer = TOTAL_TIME;
                    // The button is disabled before the server answers, so repeated taps cannot
                    // send a second request.
                    setSendSmsButtonEnabled(false);
                    GetSmsServer_U getSmsServer_U = GetSmsServer_U.getInstance(this);
                    getSmsServer_U.setgetSmsServerListener(this);
                    getSmsServer_U.regToServerNew(getPhone(), RESET_TYPE);
                }
                break;
            case R.id.btn_next:
                if (!String_U.isMobileNum(getPhone())) {
                    setNoticeText(getString(R.string.type_phone_number));
                } else if (!String_U.IsCode(getCode())) {
                    setNoticeText("请输入正确的验证码");
                } else if (!NetWorkInfo_U.isNetworkAvailable(this)) {
                    Toast_U.showToast(this, R.string.net_work_error_str);
                } else {
                    setNoticeGone();
                    checkPin();
                }
                break;
            default:
                break;
        }
    }

    private void checkPin() {
        // Both callbacks dismiss this dialog.
        showDialog();
        final CheckPinRequestVo checkPinRequestVo = new CheckPinRequestVo();
        checkPinRequestVo.mobile = getPhone();
        checkPinRequestVo.pin = getCode();
        checkPinRequestVo.ip = PhoneInfo_U.getOnlyIdForIp(this);
        // The same type as the SMS request that sent the code.
        checkPinRequestVo.type = RESET_TYPE;
        String url = URL_U.assemURL(this, checkPinRequestVo, Constants.RESET_CHECK_PIN_URL_STR);
        if (url != null) {
            GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(ForgetPasswordActivity.this, checkPinRequestVo, Constants.RESET_CHECK_PIN_URL_STR);
                }
            }, CheckPinResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        } else {
            // A URL that could not be assembled takes the error path. The null error shows
            // check_failed_str.
            onErrorResponse(null, null);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // 100000 is the success code; any other answer keeps the user here.
        if (responseVo instanceof CheckPinResponseVo && responseVo.getCode() == 100000) {
            Intent intent = new Intent(this, SettingPasswordActivity.class);
            intent.putExtra("title", getString(R.string.settingpasswordactivity_set_pw));
            intent.putExtra("phone", getPhone());
            intent.putExtra("pin", getCode());
            // The number and code entered here go along, so the next screen can use the checked
            // pin.
            intent.putExtra("register", registerOrforget);
            intent.putExtra("isFromForgetPassword", true);
            // Its result comes back in onActivityResult.
            startActivityForResult(intent, REQUEST_SET_PASSWORD);
        } else if (responseVo != null && !TextUtils.isEmpty(responseVo.getMessage())) {
            Toast_U.showToast(this, responseVo.getMessage());
        } else {
            Toast_U.showToast(this, R.string.check_failed_str);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this, volleyError instanceof NoConnectionError ? R.string.net_work_error_str : R.string.check_failed_str);
    }

    /**
     * Answer of the SMS code request.
     */
    @Override
    public void success(ResponseVo responseVo) {
        // On success the countdown keeps running. A rejection stops it and enables the button at
        // once.
        if (responseVo instanceof GetSmsResponseVo && responseVo.getCode() == 100000) {
            Toast_U.showToast(this, R.string.get_sms_success_str);
        } else {
            Toast_U.showToast(this, responseVo.getMessage());
            // The pending tick is removed first, or it would disable the button again on its next
            // run.
            handler.removeCallbacks(runnable);
            setSendSmsButtonEnabled(true);
        }
    }

    @Override
    public void error(VolleyError error, ResponseVo responseVo) {
        handler.removeCallbacks(runnable);
        setSendSmsButtonEnabled(true);
        // Any error other than a missing connection shows phone_no_obtain_send.
        Toast_U.showToast(this, error instanceof NoConnectionError ? R.string.net_work_error_str : R.string.phone_no_obtain_send);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SET_PASSWORD && resultCode == RESULT_OK) {
            // Once the new password is set there is nothing left to do here, so the screen goes
            // back.
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A pending tick would otherwise run after the views are gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void setSendSmsButtonEnabled(boolean enabled) {
        tv_send_code.setEnabled(enabled);
        if (enabled) {
            tv_send_code.setText(R.string.retransmission_send_str);
        } else {
            // Shows the current count and queues the next tick one second later.
            tv_send_code.setText(String.format(getString(R.string.retransmission_str), timer));
            handler.postDelayed(runnable, 1000);
        }
    }

    private void setNoticeText(String content) {
        tv_error_notice.setVisibility(View.VISIBLE);
        tv_error_notice.setText(FLAG + content);
    }

    private void setNoticeGone() {
        // INVISIBLE keeps the notice's space, so the form does not shift when it appears.
        tv_error_notice.setVisibility(View.INVISIBLE);
    }

    private String getPhone() {
        return et_input_phone.getText().toString().trim();
    }

    private String getCode() {
        return et_input_code.getText().toString().trim();
    }
}
