/*
 * Drives a screen that links the user from the LoginData extra to a phone-or-email account: the
 * left tab registers a new account with phone, password and SMS code, and the right tab links an
 * existing account with account name and password. On start it asks the server for the user's
 * order count, and that count decides whether the skip button shows. Pressing the login button
 * validates the input, then asks the server whether the account exists, and onResponse uses that
 * answer to call bindNewUser, call bindExistUser or show a toast. GET-style replies arrive in
 * success and error, and POST-style replies arrive in onResponse and onErrorResponse. Closing the
 * screen while a user id is still stored and isSkip is false logs the user out.
 */
package com.taldator.main.newlogin.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.countrylistview.ClearEditText;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.BaChengAgreementActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.BindExistUserRequestData;
import com.taldator.net.request.BindExistUserRequestVo;
import com.taldator.net.request.BindNewUserRequestData;
import com.taldator.net.request.BindNewUserRequestVo;
import com.taldator.net.request.GetOrderInfoByUIDRequestData;
import com.taldator.net.request.GetOrderInfoByUIDRequestVo;
import com.taldator.net.request.JudgeBindUserNameRequestData;
import com.taldator.net.request.JudgeBindUserNameRequestVo;
import com.taldator.net.response.BindExistUserResponseData;
import com.taldator.net.response.BindExistUserResponseVo;
import com.taldator.net.response.BindNewUserResponseData;
import com.taldator.net.response.BindNewUserResponseVo;
import com.taldator.net.response.GetOrderInfoByUIDResponseData;
import com.taldator.net.response.GetOrderInfoByUIDResponseVo;
import com.taldator.net.response.GetSmsResponseVo;
import com.taldator.net.response.JudgeBindUserNameResponseData;
import com.taldator.net.response.JudgeBindUserNameResponseVo;
import com.taldator.net.response.LoginCodeResponseVo;
import com.taldator.net.response.LoginData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.GetSmsServer_U;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.BindLog_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;

/**
 * 绑定账号
 *
 */
public class BindAccountActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, GetSmsServer_U.GetSmsServerListener, LoginServer_U.LoginServerListener, ResponseListener, LoginServer_U.LogoutServerListener {

    /**
     * Length of the SMS resend countdown in seconds; the countdown runnable starts from this value
     * and ticks once per second.
     */
    private static final int TOTAL_TIME = 60;
    private ImageView image_image_code;
    private CheckBox cb_pwd_isVisible;
    /**
     * Main-thread handler that schedules each countdown tick; one instance serves every tick.
     */
    private Handler handler = new Handler();
    /**
     * True while the left tab (register a new account) is active and false on the right tab (link
     * an existing account); checkInfo and onResponse branch on it. It starts true to match the
     * left tab, which initView styles as selected.
     */
    private boolean bindNewAccount = true;
    private TextView tv_send_code;
    private Button btn_login;
    private TextView tv_error_notice;
    private TextView btn_skip;
    private EditText_U left_login_editText_U, right_login_editText_U;
    /**
     * Seconds left in the resend countdown. Each send resets it to TOTAL_TIME, the runnable
     * decrements it, and it rests at -1 once the button is enabled again.
     */
    private int timer = TOTAL_TIME;
    private ImageButton back;
    private RadioGroup select_radioGroup;
    private RadioButton left_radio, right_radio;
    private View view_divide_line;
    private LinearLayout ll_main_agreement,ll_main_code,ll_main;
    private ClearEditText et_input_phone, et_input_code,et_image_code;
    private EditText et_input_password;
    private CheckBox cb_agreement;
    /**
     * Prefix placed before every notice text; for example, a message "Wrong code" is shown as
     * "*Wrong code".
     */
    private static final String FLAG = "*";
    /**
     * Counts new-user bind replies without the success code. The third one reveals the image
     * captcha, and a success code resets the count to 0.
     */
    private int errorCount = 0;
    private LoginServer_U loginServer_U;
    private TextView tv_forget_password, tv_agreement_link;
    /**
     * uid is read from the LoginData extra and is sent only when it is not empty; userType is read
     * from the "userType" extra and is used only for bind logging.
     */
    private String uid, userType;
    /**
     * Page handed to the agreement screen in its web_url extra.
     */
    private static final String USERDEAL_URL = "http://m.travel.example/user/userdeal.html";

    /**
     * Each tick pre-decrements timer and enables the button once timer drops below zero; while the
     * button stays disabled, setSendSmsButtonEnabled posts this runnable again, so one tap starts
     * a chain of one-second ticks. Trace: a tap sets timer to 60 and shows 60, later ticks show 59
     * down to 0, and the tick that reaches -1 enables the button, about 61 seconds after the tap.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setSendSmsButtonEnabled(--timer < 0);
        }
    };
    private LinearLayout ll_main_image_code;
    /**
     * LoginData from the "data" extra. When it is null, uid stays null, no order lookup is sent
     * and the lookup carries no login_username.
     */
    private LoginData data;
    /**
     * Static, so one value is shared by every instance of this activity and carries over between
     * them. True means the user bound or skipped, which keeps onDestroy from logging out.
     */
    private static boolean isSkip = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before setOnclick attaches listeners, and before getOrderInfoByUID,
        // because the uid that the lookup reads is set at the end of initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account_layout);

        initView();

        setOnclick();

        getOrderInfoByUID();
    }

    private void setOnclick() {
        tv_forget_password.setOnClickListener(this);

        tv_agreement_link.setOnClickListener(this);

        btn_skip.setOnClickListener(this);

        select_radioGroup.setOnCheckedChangeListener(this);

        tv_send_code.setOnClickListener(this);

        btn_login.setOnClickListener(this);

        back.setOnClickListener(this);

        image_image_code.setOnClickListener(this);

        cb_pwd_isVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    et_input_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_input_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Binds the views, styles the two tabs with the left one shown as selected, and registers the
     * left-tab fields for button control. It reads the userType and LoginData extras last.
     */
    private void initView() {
        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
        view_divide_line = findViewById(R.id.view_divide_line);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        loginServer_U = LoginServer_U.getInstance(this);
        tv_agreement_link = (TextView) findViewById(R.id.tv_agreement_link);
        btn_skip = (TextView) findViewById(R.id.btn_skip);
        cb_pwd_isVisible = (CheckBox) findViewById(R.id.cb_pwd_isVisible);

        ll_main_image_code = (LinearLayout) findViewById(R.id.ll_main_image_code);
        et_image_code = (ClearEditText) findViewById(R.id.et_image_code);
        image_image_code = (ImageView) findViewById(R.id.image_image_code);
        ll_main_code = (LinearLayout) findViewById(R.id.ll_main_code);
        ll_main_agreement = (LinearLayout) findViewById(R.id.ll_main_agreement);
        back = (ImageButton) findViewById(R.id.top_title_back_left_imageButton);
        select_radioGroup = (RadioGroup) findViewById(R.id.select_radioGroup);
        left_radio = (RadioButton) findViewById(R.id.select_one_radio);
        right_radio = (RadioButton) findViewById(R.id.select_two_radio);
        et_input_phone = (ClearEditText) findViewById(R.id.et_input_phone);
        et_input_password = (EditText) findViewById(R.id.et_input_password);
        et_input_code = (ClearEditText) findViewById(R.id.et_input_code);
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        tv_error_notice = (TextView) findViewById(R.id.tv_error_notice);
        cb_agreement = (CheckBox) findViewById(R.id.cb_agreement);
        btn_login = (Button) findViewById(R.id.btn_login);


        left_radio.setText(R.string.bindaccountactivity_quick_sigh_in);
        right_radio.setText(R.string.bindaccountactivity_guanlian_account);

        left_radio.setTextSize(13);
        right_radio.setTextSize(13);


        select_radioGroup.setBackgroundResource(R.drawable.tab_shape);
        left_radio.setBackgroundResource(R.drawable.left_segment);
        left_radio.setTextColor(getResources().getColor(android.R.color.white));
        right_radio.setBackgroundResource(R.drawable.right_segment);
        right_radio.setTextColor(getResources().getColor(R.color.black_color_text));

        // Left-tab field setup, matching the initial true value of bindNewAccount.
        initLeftEditBindLoginButton();


        Intent intent = getIntent();
        userType = intent.getStringExtra("userType");
        data = (LoginData) intent.getSerializableExtra("data");

        // Without the extra, uid stays null. The order lookup then sends nothing, and bind
        // requests leave uid out.
        if (data != null) {
            uid = data.getUid();
        }

    }

    /**
     * 根据uid查询订单
     */
    private void getOrderInfoByUID() {
        // Without network this only shows a toast. With an empty uid nothing is sent, and the skip
        // button keeps the visibility the layout gives it. The reply is handled by the
        // GetOrderInfoByUIDResponseVo branch of onResponse, which shows or hides the skip button.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            GetOrderInfoByUIDRequestVo requestVo = new GetOrderInfoByUIDRequestVo();
            GetOrderInfoByUIDRequestData requestData = new GetOrderInfoByUIDRequestData();

            // The dialog is shown only when the request is sent, so its answer can dismiss it.
            if (!TextUtils.isEmpty(uid)) {
                showDialog();
                requestData.setUid(uid);
                requestVo.setData(requestData);
                UpdateResponseImpl impl = new UpdateResponseImpl(this, this, GetOrderInfoByUIDResponseVo.class);
                String url = URL_U.assemURLPlusStringAppKey(BindAccountActivity.this, requestVo, Constants.GETORDERINFOBYUID);
                impl.startNet(url);
            }

        }
    }

    /**
     * 判断要绑定的账号是否存在
     */
    private void judgeBindUserName() {
        // Asks the server whether the typed account exists. The typed phone or email is always
        // sent; login_username from LoginData is added only when it is not empty.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            // The dialog is shown before the URL is built, so when the URL comes back null,
            // onErrorResponse(null, null) dismisses it without showing a toast.
            showDialog();

            //拼接url
            final JudgeBindUserNameRequestVo judgeBindUserNameRequestVo = new JudgeBindUserNameRequestVo();
            JudgeBindUserNameRequestData judgeBindUserNameRequestData = new JudgeBindUserNameRequestData();
            String login_userName = data != null ? data.getUsername() : null;
            if (!TextUtils.isEmpty(login_userName)) {
                judgeBindUserNameRequestData.setLogin_username(login_userName);
            }
            String userName = et_input_phone.getText().toString();
            judgeBindUserNameRequestData.setUsername(userName);
            judgeBindUserNameRequestVo.setData(judgeBindUserNameRequestData);

            String url = URL_U.assemURL(BindAccountActivity.this, judgeBindUserNameRequestVo, Constants.JUDGE_BIND_USERNAME);

            if (url != null) {
                // Whenever GeneralResponseImpl asks for an updated URL, this listener rebuilds it
                // from the same request object.
                GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
                    @Override
                    public String onUpdateUrl() {
                        return URL_U.assemURL(BindAccountActivity.this, judgeBindUserNameRequestVo, Constants.JUDGE_BIND_USERNAME);
                    }
                }, JudgeBindUserNameResponseVo.class);

                mGeneralResponseImpl.startNet(url);
            } else {
                onErrorResponse(null, null);
            }
        }
    }

    /**
     * 绑定新账号（新用户）
     */
    private void bindNewUser() {
        // Registers and binds in one request built from phone, password and SMS code. onResponse
        // calls it only after a lookup value of "3" while the left tab is active.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            showDialog();
            final BindNewUserRequestVo bindNewUserRequestVo = new BindNewUserRequestVo();
            BindNewUserRequestData bindNewUserRequestData = new BindNewUserRequestData();

            String phoneNumber = et_input_phone.getText().toString();
            String password = et_input_password.getText().toString();
            String sms_code = et_input_code.getText().toString();

            bindNewUserRequestData.setMobile(phoneNumber);
            bindNewUserRequestData.setPassword(password);
            bindNewUserRequestData.setSms_code(sms_code);

            if (!TextUtils.isEmpty(uid)) {
                bindNewUserRequestData.setUid(uid);
            }

            // Same fixed type value that getSms sends with the SMS request.
            bindNewUserRequestData.setType("3");

            // The image code is sent only while its row is shown on screen, which happens after
            // showImageCode has run.
            if (ll_main_image_code.isShown()) {
                bindNewUserRequestData.setImg_code(et_image_code.getText().toString());
            }

            bindNewUserRequestVo.setData(bindNewUserRequestData);

            String url = URL_U.assemURL(BindAccountActivity.this, bindNewUserRequestVo, Constants.BIND_NEW_USER);

            if (url != null) {
                GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
                    @Override
                    public String onUpdateUrl() {
                        return URL_U.assemURL(BindAccountActivity.this, bindNewUserRequestVo, Constants.BIND_NEW_USER);
                    }
                }, BindNewUserResponseVo.class);

                mGeneralResponseImpl.startNet(url);
            } else {
                onErrorResponse(null, null);
            }
        }
    }

    /**
     * 绑定已存在账号（老用户）
     */
    private void bindExistUser() {
        // Links an existing account using the typed account and password; no SMS code is sent.
        // onResponse calls it only after a lookup value of "1" while the right tab is active.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            showDialog();
            final BindExistUserRequestVo bindExistUserRequestVo = new BindExistUserRequestVo();
            BindExistUserRequestData bindExistUserRequestData = new BindExistUserRequestData();

            if (!TextUtils.isEmpty(uid)) {
                bindExistUserRequestData.setUid(uid);
            }

            bindExistUserRequestData.setPassword(et_input_password.getText().toString());
            bindExistUserRequestData.setMobile(et_input_phone.getText().toString());

            if (ll_main_image_code.isShown()) {
                bindExistUserRequestData.setImg_code(et_image_code.getText().toString());
            }
            bindExistUserRequestVo.setData(bindExistUserRequestData);

            String url = URL_U.assemURL(BindAccountActivity.this, bindExistUserRequestVo, Constants.BIND_EXSIT_USER);

            if (url != null) {
                GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
                    @Override
                    public String onUpdateUrl() {
                        return URL_U.assemURL(BindAccountActivity.this, bindExistUserRequestVo, Constants.BIND_EXSIT_USER);
                    }
                }, BindExistUserResponseVo.class);

                mGeneralResponseImpl.startNet(url);
            } else {
                onErrorResponse(null, null);
            }
        }
    }

    /**
     * Registers the left-tab fields with a new EditText_U, which drives btn_login as the fields
     * change. The image-code field is included only if its row is already shown; otherwise
     * showCheckCode registers it with a separate helper.
     */
    private void initLeftEditBindLoginButton() {
        left_login_editText_U = EditText_U.newInstance();
        left_login_editText_U.addEditText(et_input_phone, null);
        left_login_editText_U.addEditText(et_input_password, null);
        left_login_editText_U.addEditText(et_input_code, null);

        if (ll_main_image_code.isShown()) {
            left_login_editText_U.addEditText(et_image_code, null);
        }

        left_login_editText_U.setButtonOnEditTextChange(btn_login);
        left_login_editText_U.initClearEditText();
    }

    /**
     * The right tab registers only account and password, because its code and agreement rows are
     * hidden.
     */
    private void initRightEditBindLoginButton() {
        right_login_editText_U = EditText_U.newInstance();
        right_login_editText_U.addEditText(et_input_phone, null);
        right_login_editText_U.addEditText(et_input_password, null);

        right_login_editText_U.setButtonOnEditTextChange(btn_login);
        right_login_editText_U.initClearEditText();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A tab switch hides the notice, clears the typed text and builds a new button helper for
        // the new tab's fields. The left tab uses a phone keypad capped at 11 characters; the
        // right tab uses text input capped at 50 characters so an email fits.
        switch (checkedId) {
            case R.id.select_one_radio:
                tv_forget_password.setVisibility(View.GONE);
                view_divide_line.setVisibility(View.VISIBLE);
                et_input_phone.setInputType(InputType.TYPE_CLASS_PHONE);
                InputFilter[] left_filters = {new InputFilter.LengthFilter(11)};
                et_input_phone.setFilters(left_filters);
                setNoticeTextViewGone();
                bindNewAccount = true;
                initLeftEditBindLoginButton();
                setLeftRadio();
                break;
            case R.id.select_two_radio:
                tv_forget_password.setVisibility(View.VISIBLE);
                view_divide_line.setVisibility(View.GONE);

                //上边距置为0
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_main.getLayoutParams();
                lp.topMargin = 0;

                et_input_phone.setInputType(InputType.TYPE_CLASS_TEXT);
                InputFilter[] right_filter = {new InputFilter.LengthFilter(50)};
                et_input_phone.setFilters(right_filter);
                setNoticeTextViewGone();
                bindNewAccount = false;
                initRightEditBindLoginButton();
                setRightRadio();
                break;
        }

    }


    /**
     * Left tab: clears every field, including the image code, shows the code and agreement rows,
     * and swaps the text colors.
     */
    private void setLeftRadio() {
        clearLeftRadioEditText();
        setViewVisible();
        left_radio.setTextColor(getResources().getColor(android.R.color.white));
        right_radio.setTextColor(getResources().getColor(R.color.black_color_text));
    }

    /**
     * Right tab: clears the fields but keeps the image-code text, hides the code and agreement
     * rows, and swaps the text colors.
     */
    private void setRightRadio() {
        clearRightRadioEditText();
        setViewGone();
        left_radio.setTextColor(getResources().getColor(R.color.text_black_color));
        right_radio.setTextColor(getResources().getColor(android.R.color.white));
    }

    private void setViewVisible() {
        ll_main_code.setVisibility(View.VISIBLE);
        ll_main_agreement.setVisibility(View.VISIBLE);
    }

    private void setViewGone() {
        ll_main_code.setVisibility(View.GONE);
        ll_main_agreement.setVisibility(View.GONE);
    }

    private void clearLeftRadioEditText() {
        et_input_phone.setText("");
        et_input_password.setText("");
        et_input_code.setText("");
        et_image_code.setText("");
    }

    private void clearRightRadioEditText() {
        et_input_phone.setText("");
        et_input_password.setText("");
        et_input_code.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back sets isSkip to false so onDestroy may also log out. It logs out now, then tells
            // the user to bind before closing.
            case R.id.top_title_back_left_imageButton:
                isSkip = false;
                loginOut();
                Toast_U.showToast(BindAccountActivity.this, BindAccountActivity.this.getString(R.string.bindaccountactivity_bind_norvenia_account));
                onBackPressed();
                break;
            case R.id.btn_skip:
                // Skip sets isSkip so onDestroy keeps the login, broadcasts the bind-success
                // action and closes, without binding anything.
                GoogleGTM_U.sendV3event("login", "login_skip", "skip", 0L);
                isSkip = true;
                sendBindAccountBroadCast();
                onBackPressed();
                break;
            case R.id.tv_send_code:
                // A code is requested only when the network is up and the number passes
                // isMobileNum. timer is reset before the button is disabled, so the label starts
                // at 60.
                if (!NetWorkInfo_U.isNetworkAvailable(BindAccountActivity.this)) {
                    Toast_U.showToast(BindAccountActivity.this, R.string.net_work_error_str);
                } else {
                    String phoneNumber = getPhoneNumber();
                    if (String_U.isMobileNum(phoneNumber)) {
                        setNoticeTextViewGone();
                        timer = TOTAL_TIME;
                        setSendSmsButtonEnabled(false);

                        //获取验证码
                        getSms(phoneNumber);
                    } else {
                        setNoticeContent(getString(R.string.bindaccountactivity_fillin_right_phone));
                    }
                }
                break;
            case R.id.image_image_code:
                // Tapping the captcha image fetches a fresh one.
                getCaptcha();
                break;
            case R.id.tv_agreement_link:
                Intent intent = new Intent(BindAccountActivity.this, BaChengAgreementActivity.class);
                intent.putExtra("from", BindAccountActivity.this.getString(R.string.bindaccountactivity_norvenia_yonghu_xieyi));
                intent.putExtra("web_url", USERDEAL_URL);
                startActivity(intent);
                break;
            case R.id.btn_login:
                // checkInfo shows its own notice or toast on failure. On success any old notice is
                // hidden before the existence lookup starts.
                if (checkInfo()) {
                    setNoticeClose();

                    //请求接口判断账号注册信息
                    judgeBindUserName();
                }

                break;
            case R.id.tv_forget_password:
                Intent forgetIntent = new Intent(BindAccountActivity.this, ForgetPasswordActivity.class);
                forgetIntent.putExtra("register", false);
                startActivity(forgetIntent);
                break;
        }
    }

    /**
     * Does nothing without network. Otherwise it shows the dialog and starts logout with this
     * screen as the listener, and it clears user data and broadcasts the refresh action right
     * away, without waiting for the logout reply.
     */
    private void loginOut() {
        if (NetWorkInfo_U.isNetworkAvailable(BindAccountActivity.this)) {
            showDialog();
            LoginServer_U loginServer_U = LoginServer_U.getInstance(this);
            loginServer_U.setLogoutServerListener(this);
            loginServer_U.logout();
            loginServer_U.clearUserData();
            sendBroadcast(new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION"));
        }

    }

    /**
     * Empty input sends nothing. Text that is neither a mobile number nor an email keeps type "1".
     * The image arrives in success as a LoginCodeResponseVo.
     */
    private void getCaptcha() {
        String phone = et_input_phone.getText().toString();

        if (!TextUtils.isEmpty(phone)) {
            String type = "1";  // type 1手机 2邮箱
            if (String_U.isMobileNum(phone)) {
                type = "1";
            } else if (String_U.isEmail(phone)) {
                type = "2";
            }
            LoginServer_U loginServer_U = LoginServer_U.getInstance(this);
            loginServer_U.setLoginServerListener(this);

            loginServer_U.getCaptcha(type, phone);
        }
    }

    //获取手机验证码
    private void getSms(String phoneNum) {

        // The reply comes back to success as a GetSmsResponseVo.
        GetSmsServer_U getSmsServer_U = GetSmsServer_U.getInstance(this);
        getSmsServer_U.setgetSmsServerListener(this);
        getSmsServer_U.regToServerNew(phoneNum, "3");
    }

    /**
     * Uses INVISIBLE rather than GONE, so the notice keeps its layout space and the form does not
     * shift.
     */
    private void setNoticeTextViewGone() {
        if (tv_error_notice.getVisibility() == View.VISIBLE) {
            tv_error_notice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checks in order: the account must be a mobile number or an email, the password must pass
     * checkPassword, and the agreement box must be checked, on either tab. For a new account, the
     * SMS code must also pass IsCode, and the image code must not be empty while its row is shown.
     * The first failure shows a notice or toast and returns false. Example: on the right tab, a
     * valid email, a valid password and a checked box return true with no code checks.
     */
    private boolean checkInfo() {
        boolean z = false;
        String phoneNum = getPhoneNumber();
        String password = getPassword();
        String code = getCode();
        String image_code = et_image_code.getText().toString();

        if (!(String_U.isMobileNum(phoneNum)) && !(String_U.isEmail(phoneNum))) {
            setNoticeContent(getString(R.string.bindaccountactivity_right_email));
        } else if (!String_U.checkPassword(password)) {
            setNoticeContent(getString(R.string.bindaccountactivity_password_rule));
        } else if (!cb_agreement.isChecked()) {
            Toast_U.showLong(this, getString(R.string.bindaccountactivity_read_tiaokuan));
        } else {

            if (bindNewAccount) {//绑定新用户

                if (!String_U.IsCode(code)) {
                    setNoticeContent(getString(R.string.bindaccountactivity_right_yanzhengma));
                    return z;
                }

                if (ll_main_image_code.isShown()) {//显示图片验证码，但是没有填写验证码
                    if (TextUtils.isEmpty(image_code)) {
                        setNoticeContent(getString(R.string.bindaccountactivity_yanzhengma));
                        return z;
                    }
                }

            }

            z = true;
        }

        return z;
    }

    private String getCode() {
        return et_input_code.getText().toString();
    }

    private String getPassword() {
        return et_input_password.getText().toString();
    }

    private String getPhoneNumber() {
        return et_input_phone.getText().toString();
    }

    private void setNoticeClose() {
        if (tv_error_notice.getVisibility() == View.VISIBLE) {
            tv_error_notice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With empty content the notice is only revealed, and its earlier text stays.
     */
    private void setNoticeContent(String content) {
        if (tv_error_notice.getVisibility() == View.INVISIBLE) {
            tv_error_notice.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_error_notice.setText(FLAG + content);
        }
    }

    /**
     * 设置按钮状态
     *
     * @param enabled
     */
    private void setSendSmsButtonEnabled(boolean enabled) {
        tv_send_code.setEnabled(enabled);
        if (enabled) {
            tv_send_code.setText(getString(R.string.retransmission_send_str));
        } else {
            tv_send_code.setText(String.format(getString(R.string.retransmission_str), timer));
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * A separate EditText_U for the image-code field alone, so it also drives btn_login once its
     * row appears.
     */
    private void showCheckCode() {
        EditText_U login_editText_U = EditText_U.newInstance();

        login_editText_U.addEditText(et_image_code, null);
        login_editText_U.setButtonOnEditTextChange(btn_login);
        login_editText_U.initClearEditText();
    }

    /**
     * get请求 返回结果
     */
    @Override
    public void success(ResponseVo responseVo) {
        dismissDialog();

        if (responseVo instanceof GetSmsResponseVo) {
            if (responseVo.getCode() == 100000) {
                Toast_U.showToast(BindAccountActivity.this, getString(R.string.bindaccountactivity_yanzhengma_send));
            }
        } else if (responseVo instanceof LoginCodeResponseVo) {
            if (responseVo.getCode() == 100000) {
                LoginCodeResponseVo loginCodeResponseVo = (LoginCodeResponseVo) responseVo;
                LoginData loginData = loginCodeResponseVo.getData();
                if (loginData != null) {
                    String imgString = loginData.getImg();
                    byte[] imgbyte = Base64.decode(imgString, Base64.DEFAULT);

                    if (imgbyte != null && imgbyte.length != 0) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
                        image_image_code.setImageBitmap(bitmap);
                    }
                }
            } else {
                toastError();
            }
        }
    }

    /**
     * get请求 返回结果
     */
    @Override
    public void error(VolleyError error, ResponseVo responseVo) {
        if (responseVo != null && !TextUtils.isEmpty(responseVo.getMessage())) {
            Toast_U.showToast(BindAccountActivity.this, responseVo.getMessage());
        } else {
            Toast_U.showToast(BindAccountActivity.this, error instanceof NoConnectionError ? R.string.net_work_error_str : R.string.login_failed_str);
        }
    }

    /**
     * POST请求返回结果
     *
     * @param responseVo
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        // The existence lookup answers "1" for an existing account, "2" for an account already
        // bound to another third-party account, and "3" for no account. Only "3" on the left tab
        // calls bindNewUser, and only "1" on the right tab calls bindExistUser; other combinations
        // show a toast, and an empty value does nothing.
        dismissDialog();

        if (responseVo instanceof JudgeBindUserNameResponseVo) {
            JudgeBindUserNameResponseVo judgeBindResponseVo = (JudgeBindUserNameResponseVo) responseVo;

            if (judgeBindResponseVo.getCode() == 100000) {
                JudgeBindUserNameResponseData data = judgeBindResponseVo.getData();
                if (data != null) {
                    String value = data.getValue();

                    if (!TextUtils.isEmpty(value)) {
                        if (String_U.equal("1", value)) {
                            //用户已存在，不能用新用户绑定
                            if (bindNewAccount) {
                                Toast_U.showToast(this, getString(R.string.bindaccountactivity_user_exist));
                            } else {
                                //调用绑定用户已存在的接口
                                bindExistUser();
                                GoogleGTM_U.sendV3event("login", "login_existing", "existing", 0L);
                                //添加日志
                                if (!TextUtils.isEmpty(userType)) {
                                    BindLog_U.getInstance(this).bindLog("bind-exist-user", userType);
                                }

                            }
                        } else if (String_U.equal("2", value)) {
                            //返回2，账号已经绑定其他第三方帐号
                            Toast_U.showToast(this, getString(R.string.bindaccountactivity_user_bind));
                        } else if (String_U.equal("3", value)) {
                            //用户不存在，用户需要注册才能绑定
                            if (bindNewAccount) {
                                //调用绑定新用户的接口
                                bindNewUser();
                                GoogleGTM_U.sendV3event("login", "login_bind", "register", 0L);
                                //添加日志
                                if (!TextUtils.isEmpty(userType)) {
                                    BindLog_U.getInstance(this).bindLog("bind-new-user", userType);
                                }
                            } else {
                                Toast_U.showToast(this, getString(R.string.bindaccountactivity_user_not_exist));
                            }
                        }
                    }
                }
            } else {
                Toast_U.showToast(BindAccountActivity.this, responseVo.getMessage());
            }
        } else if (responseVo instanceof BindNewUserResponseVo) {
            BindNewUserResponseVo bindNewUserResponseVo = (BindNewUserResponseVo) responseVo;
            if (bindNewUserResponseVo.getCode() == 100000) {
                BindNewUserResponseData data = bindNewUserResponseVo.getData();

                if (data != null) {
                    //value为真说明绑定成功，返回上一页
                    if (data.isValue()) {
                        // A successful bind sets isSkip so onDestroy keeps the login, then
                        // broadcasts success and closes.
                        isSkip = true;
                        Toast_U.showToast(this, data.getText());
                        sendBindAccountBroadCast();
                        onBackPressed();
                    } else {
                        Toast_U.showToast(BindAccountActivity.this, data.getText());
                    }
                }

                // The success code resets the failure count even when value is false.
                errorCount = 0;

            } else {
                //失败次数+1
                errorCount = ++errorCount;

                //失败3次后显示图片验证码
                if (errorCount == 3) {
                    showImageCode();
                }

                Toast_U.showToast(BindAccountActivity.this, responseVo.getMessage());
            }
        } else if (responseVo instanceof BindExistUserResponseVo) {
            BindExistUserResponseVo bindExistUserResponseVo = (BindExistUserResponseVo) responseVo;
            if (responseVo.getCode() == 100000) {
                BindExistUserResponseData data = bindExistUserResponseVo.getData();

                if (data != null) {
                    //value为真说明绑定成功，返回上一页
                    if (data.isValue()) {
                        isSkip = true;
                        Toast_U.showToast(this, data.getText());
                        sendBindAccountBroadCast();
                        onBackPressed();
                    } else {
                        Toast_U.showToast(BindAccountActivity.this, data.getText());
                    }
                }
            } else {
                Toast_U.showToast(BindAccountActivity.this, responseVo.getMessage());
            }
        } else if (responseVo instanceof GetOrderInfoByUIDResponseVo) {
            GetOrderInfoByUIDResponseVo uidResponseVo = (GetOrderInfoByUIDResponseVo) responseVo;
            if (uidResponseVo.getCode() == 100000) {
                GetOrderInfoByUIDResponseData uidResponseData = uidResponseVo.getData();
                if (uidResponseData != null) {
                    String order_count = uidResponseData.getOrder_count();
                    // A count that is not numeric leaves the skip button as it was. Example: "2"
                    // hides it and "0" shows it.
                    if (String_U.String2Int(order_count)) {
                        int count = Integer.parseInt(order_count);
                        if (count > 0) {
                            btn_skip.setVisibility(View.GONE);
                        } else {
                            btn_skip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            // Any other reply type shows only its message.
            Toast_U.showToast(BindAccountActivity.this, responseVo.getMessage());
        }
    }

    /**
     * Registers the image-code field for button control, loads a captcha and then reveals the row;
     * from then on the bind requests carry img_code.
     */
    private void showImageCode() {
        showCheckCode();
        getCaptcha();
        ll_main_image_code.setVisibility(View.VISIBLE);
    }

    /**
     * get请求返回 错误
     *
     * @param volleyError
     * @param responseVo
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
        // The dialog is always dismissed. A toast appears only when a response object exists, so
        // the local null-URL paths end silently.
        dismissDialog();
        if (responseVo != null) {
            Toast_U.showToast(this, responseVo.getMessage());
        }
    }

    private void sendBindAccountBroadCast() {
        // Broadcast sent on skip and on each successful bind.
        sendBroadcast(new Intent("bind.account.success.action"));
    }

    @Override
    protected void onDestroy() {
        // Reads the stored user id from LoginServer_U rather than the uid field. Logout runs only
        // when that id is not empty and isSkip is still false.
        super.onDestroy();

        String uid = LoginServer_U.getInstance(this).getUserId();

        if (!TextUtils.isEmpty(uid) && !isSkip) {
            loginOut();
        }
    }

}
