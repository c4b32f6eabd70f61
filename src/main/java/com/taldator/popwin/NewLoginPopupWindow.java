/*
 * Requests go out through LoginServer_U and GetSmsServer_U, with this popup set as listener just
 * before each call. Their answers come back to the one success() and error(), which tell them
 * apart by response type and by isSmsRequesting. Sign-ins finished by other screens reach the
 * popup through a broadcast receiver. That receiver is registered in showLoginPopwindow and
 * unregistered when the popup is dismissed. The SMS resend countdown runs on a Handler and is
 * stopped on each dismissal, so nothing outlives the dialog. showLoginPopwindow must run first, or
 * the receiver never exists.
 */
package com.taldator.popwin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.newlogin.ui.BindAccountActivity;
import com.taldator.main.newlogin.ui.ForgetPasswordActivity;
import com.taldator.main.newlogin.ui.RegisterUserActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.GetSmsResponseVo;
import com.taldator.net.response.LoginCodeResponseVo;
import com.taldator.net.response.LoginData;
import com.taldator.net.response.LoginResponseVo;
import com.taldator.net.response.OtherLoginResponseVo;
import com.taldator.net.utils.GetSmsServer_U;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.thirdpartylogin.QQ_Login_U;
import com.taldator.thirdpartylogin.WeiboConstants;
import com.taldator.thirdpartylogin.Weibo_Login_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.views.PopupWindowsView;

/**
 * The login popup that every login-gated action opens. It logs in with account and password
 * (after three failures an image code is asked for too), with a mobile number and an SMS code, or
 * through WeChat, QQ, Weibo or Taobao; a third-party account without a mobile number is sent on to
 * BindAccountActivity. It also leads to registration and the forgotten-password screen. A
 * successful login closes it, tells the app through the REFRESH_USERDATA_ACTION broadcast and
 * runs the order listener, if one is set. Opened with loginOnly false, it also offers to order
 * without an account, which runs the order listener at once.
 */
public class NewLoginPopupWindow implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        LoginServer_U.LoginServerListener, GetSmsServer_U.GetSmsServerListener,
        PopupWindowsView.OnDialogBackPressedListener, QQ_Login_U.QQCallBackListener,
        Weibo_Login_U.WeiboCallBackListener {

    /**
     * Runs the caller's order after a login through this popup, or at once for an order without
     * an account.
     */
    public interface SubOderListener {
        void subOrder();
    }

    /**
     * Told each time the popup closes, whether or not the user logged in.
     */
    public interface PopupWindowDismissListener {
        void loginDismiss();
    }

    /**
     * The receiver listens for all four actions. The refresh action is also the one loginFinished
     * sends when it tells the app about a login.
     */
    private static final String ACTION_REFRESH_USERDATA = "com.taldator.main.ui.REFRESH_USERDATA_ACTION";
    private static final String ACTION_WEIXIN_LOGIN = "weixinLogin";
    private static final String ACTION_RESET_PASS_SUCCESS = "reset.pass.success.action";
    private static final String ACTION_BIND_ACCOUNT_SUCCESS = "bind.account.success.action";
    /**
     * Put before each notice by setNoticeText, so a message m is shown as "*m".
     */
    private static final String FLAG = "*";
    /**
     * Seconds before another SMS code may be asked for.
     */
    private static final int TOTAL_TIME = 60;
    /**
     * Failed password logins after which the image code is asked for.
     */
    private static final int MAX_ERROR_COUNT = 3;

    /**
     * Hosts the popup. It starts the other screens and registers the receiver, and it also shows
     * the loading dialog when it is a BaseActivity or BaseFragmentActivity.
     */
    private final Activity mActivity;
    /**
     * Fixed at construction; it only decides whether the no-member entry is shown.
     */
    private final boolean loginOnly;
    private final PopupWindowsView popupWindow;
    /**
     * Taken once from getInstance. Its listener is set again before every request here, so that
     * the answer comes back to this popup.
     */
    private final LoginServer_U loginServer_U;

    private LinearLayout passwordLayout, codeLayout, imageCodeLayout;
    private EditText accountEditText, passwordEditText, mobileEditText, codeEditText, imageCodeEditText;
    private ImageView imageCodeImageView;
    private TextView sendCodeTextView, errorNoticeTextView;

    /**
     * Chooses which login the button runs. In error() it also decides whether a refusal counts
     * toward errorCount.
     */
    private boolean isPasswordLogin = true;
    private boolean isFromMyInfo;
    /**
     * True from an SMS request until its answer or failure arrives. Because one error() serves
     * both listener interfaces, this flag is how an SMS failure is told apart from a login
     * failure.
     */
    private boolean isSmsRequesting;
    /**
     * Lets the receiver be registered once per showing and unregistered only when it is
     * registered. unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    private boolean isReceiverRegistered;
    /**
     * Counts refused password logins and is reset by a successful login. Switching tabs does not
     * reset it, so the image-code row comes back when the password tab is chosen again.
     */
    private int errorCount;
    /**
     * The third-party account type of the login under way (weixin, qq, weibo or taobao), sent to
     * the server and on to BindAccountActivity.
     */
    private String otherLoginType;

    private SubOderListener mSubOderListener;
    private PopupWindowDismissListener mDismissListener;

    /**
     * Seconds shown in the send button. Each SMS request resets it to TOTAL_TIME, and each
     * countdown tick lowers it.
     */
    private int timer = TOTAL_TIME;
    private final Handler handler = new Handler();
    /**
     * One tick of the resend countdown: each disabled state posts the next tick, and the button
     * comes back once the counter passes zero.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the request shows 60. Each tick lowers the value and shows it, so the button
            // reads 59 down to 0. The tick after 0 makes it -1, which enables the button about 61
            // seconds after the request.
            setSendCodeEnabled(--timer < 0);
        }
    };

    /**
     * Exists as a registration only between showLoginPopwindow and dismissal, so broadcasts sent
     * while the popup is closed are not seen.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_WEIXIN_LOGIN.equals(action)) {
                // The code of a WeChat sign-in, sent by WXEntryActivity.
                String code = intent.getStringExtra("code");
                if (!TextUtils.isEmpty(code)) {
                    otherLoginType = "weixin";
                    showLoading();
                    loginServer_U.setLoginServerListener(NewLoginPopupWindow.this);
                    // The login type is set here only once a code has arrived. The sign-in click
                    // itself leaves otherLoginType as it was.
                    loginServer_U.loginToServerOthers(WeiXinShare_U.APP_ID, WeiXinShare_U.APP_SECRET, otherLoginType, code, "");
                }
            } else if (ACTION_BIND_ACCOUNT_SUCCESS.equals(action)) {
                // The third-party account was bound, or its binding skipped.
                if (loginServer_U.isLogin()) {
                    // The login state is checked first, so this broadcast arriving with nobody
                    // logged in leaves the popup open.
                    loginFinished(true);
                }
            } else if (ACTION_RESET_PASS_SUCCESS.equals(action)) {
                // Registration or a new password: logged in by that screen, or to log in anew.
                if (loginServer_U.isLogin()) {
                    loginFinished(true);
                } else {
                    // With nobody logged in, the popup closes without a login, and the dismiss
                    // listener still runs.
                    dismissPopwindow();
                }
            } else if (ACTION_REFRESH_USERDATA.equals(action)) {
                // Another screen logged the user in and told the app already.
                if (loginServer_U.isLogin()) {
                    // Passing false skips sending the refresh broadcast again. The toast, the
                    // dismissal and the order listener still run.
                    loginFinished(false);
                }
            }
        }
    };

    /**
     * Builds the views at once but registers nothing; the receiver waits for showLoginPopwindow.
     * Dismissals reach onPopupDismissed through the dismiss listener set here.
     */
    public NewLoginPopupWindow(Activity activity, boolean loginOnly) {
        this.mActivity = activity;
        this.loginOnly = loginOnly;
        this.loginServer_U = LoginServer_U.getInstance(activity);
        View v = View.inflate(activity, R.layout.layout_new_login_popwindow, null);
        popupWindow = new PopupWindowsView(activity, v, LayoutParams.MATCH_PARENT, R.style.dialog_bottom_top);
        popupWindow.setmOnDialogBackPressedListener(this);
        popupWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onPopupDismissed();
            }
        });
        initView(v);
    }

    public void showLoginPopwindow() {
        // Because of this guard, calling show again while the popup is open does not register the
        // receiver a second time.
        if (!isReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_WEIXIN_LOGIN);
            filter.addAction(ACTION_BIND_ACCOUNT_SUCCESS);
            filter.addAction(ACTION_RESET_PASS_SUCCESS);
            filter.addAction(ACTION_REFRESH_USERDATA);
            mActivity.registerReceiver(loginReceiver, filter);
            isReceiverRegistered = true;
        }
        popupWindow.show();
    }

    public void setSubOrderListener(SubOderListener listener) {
        mSubOderListener = listener;
    }

    public void setPupupWindowDismissListener(PopupWindowDismissListener listener) {
        mDismissListener = listener;
    }

    /**
     * Opened from the My tab: the registration screen then tells the app itself.
     */
    public void setFromMyInfo(boolean fromMyInfo) {
        isFromMyInfo = fromMyInfo;
    }

    /**
     * The isShowing check lets the close button, the back key, the receiver and the login paths
     * all call this without dismissing twice.
     */
    public void dismissPopwindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initView(View v) {
        v.findViewById(R.id.login_close_imageButton).setOnClickListener(this);
        v.findViewById(R.id.login_register_textView).setOnClickListener(this);
        ((RadioGroup) v.findViewById(R.id.login_radioGroup)).setOnCheckedChangeListener(this);

        passwordLayout = (LinearLayout) v.findViewById(R.id.login_password_layout);
        codeLayout = (LinearLayout) v.findViewById(R.id.login_code_layout);
        imageCodeLayout = (LinearLayout) v.findViewById(R.id.login_image_code_layout);

        accountEditText = (EditText) v.findViewById(R.id.login_account_editText);
        passwordEditText = (EditText) v.findViewById(R.id.login_password_editText);
        mobileEditText = (EditText) v.findViewById(R.id.login_mobile_editText);
        codeEditText = (EditText) v.findViewById(R.id.login_code_editText);
        imageCodeEditText = (EditText) v.findViewById(R.id.login_image_code_editText);
        imageCodeImageView = (ImageView) v.findViewById(R.id.login_image_code_imageView);
        imageCodeImageView.setOnClickListener(this);
        sendCodeTextView = (TextView) v.findViewById(R.id.login_send_code_textView);
        sendCodeTextView.setOnClickListener(this);
        errorNoticeTextView = (TextView) v.findViewById(R.id.login_error_notice_textView);

        // Ties a clear button to the account and mobile fields. The password, code and image-code
        // fields get none.
        EditText_U editText_U = EditText_U.newInstance();
        editText_U.addEditText(accountEditText, (ImageButton) v.findViewById(R.id.login_account_clear_imageButton));
        editText_U.addEditText(mobileEditText, (ImageButton) v.findViewById(R.id.login_mobile_clear_imageButton));
        editText_U.initClearEditText();

        ((CheckBox) v.findViewById(R.id.login_password_visible_checkBox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the way the text is displayed changes; the typed password stays in the
                // field.
                passwordEditText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
            }
        });

        ((Button) v.findViewById(R.id.login_button)).setOnClickListener(this);
        v.findViewById(R.id.login_forget_password_textView).setOnClickListener(this);
        TextView noMemberTextView = (TextView) v.findViewById(R.id.login_nomember_textView);
        noMemberTextView.setOnClickListener(this);
        // Only while loginOnly is false can the user reach the path that runs the order listener
        // without any login.
        noMemberTextView.setVisibility(loginOnly ? View.GONE : View.VISIBLE);

        v.findViewById(R.id.login_weixin_textView).setOnClickListener(this);
        v.findViewById(R.id.login_qq_textView).setOnClickListener(this);
        v.findViewById(R.id.login_weibo_textView).setOnClickListener(this);
        v.findViewById(R.id.login_taobao_textView).setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the password radio selects the SMS-code login.
        isPasswordLogin = checkedId == R.id.login_password_radio;
        passwordLayout.setVisibility(isPasswordLogin ? View.VISIBLE : View.GONE);
        codeLayout.setVisibility(isPasswordLogin ? View.GONE : View.VISIBLE);
        // The image code belongs to the password login only.
        imageCodeLayout.setVisibility(isPasswordLogin && errorCount >= MAX_ERROR_COUNT ? View.VISIBLE : View.GONE);
        setNoticeGone();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_close_imageButton:
                dismissPopwindow();
                break;
            case R.id.login_register_textView:
                Intent registerIntent = new Intent(mActivity, RegisterUserActivity.class);
                // The popup stays open behind the registration screen. isFromMyInfo goes along as
                // the "isFromMyInfo" extra.
                registerIntent.putExtra("isFromMyInfo", isFromMyInfo);
                mActivity.startActivity(registerIntent);
                break;
            case R.id.login_forget_password_textView:
                Intent forgetIntent = new Intent(mActivity, ForgetPasswordActivity.class);
                forgetIntent.putExtra("register", false);
                mActivity.startActivity(forgetIntent);
                break;
            case R.id.login_nomember_textView:
                // Ordering without an account: the caller submits with no user.
                dismissPopwindow();
                if (mSubOderListener != null) {
                    mSubOderListener.subOrder();
                }
                break;
            case R.id.login_send_code_textView:
                sendSmsCode();
                break;
            case R.id.login_image_code_imageView:
                getCaptcha();
                break;
            case R.id.login_button:
                // The keyboard is hidden and the network checked before either login, so nothing
                // goes out offline. The field checks are done in the two login methods.
                EditText_U.hiddenSoftKeyBoard(v);
                if (!NetWorkInfo_U.isNetworkAvailable(mActivity)) {
                    Toast_U.showToast(mActivity, R.string.net_work_error_str);
                } else if (isPasswordLogin) {
                    loginWithPassword();
                } else {
                    loginWithCode();
                }
                break;
            case R.id.login_weixin_textView:
                WeiXinShare_U weiXinShare_U = new WeiXinShare_U();
                weiXinShare_U.init(mActivity);
                // The answer comes back as the weixinLogin broadcast.
                if (weiXinShare_U.isWeiXinInstalled()) {
                    weiXinShare_U.loginWeiXin();
                }
                break;
            case R.id.login_qq_textView:
                // Set before the sign-in starts, because qqLoginSuccess reads it, and so does the
                // bind screen if success() starts it.
                otherLoginType = "qq";
                QQ_Login_U qq_login_u = new QQ_Login_U();
                qq_login_u.init(mActivity);
                qq_login_u.setQQCallBackListener(this);
                qq_login_u.QQonClickLogin();
                break;
            case R.id.login_weibo_textView:
                // Set before the sign-in starts, because weiboLoginSuccess reads it, and so does
                // the bind screen later.
                otherLoginType = "weibo";
                Weibo_Login_U weibo_login_u = new Weibo_Login_U();
                weibo_login_u.init(mActivity);
                weibo_login_u.setWeiboCallBackListener(this);
                weibo_login_u.weiboSSOLogin();
                break;
            case R.id.login_taobao_textView:
                loginWithTaobao();
                break;
            default:
                break;
        }
    }

    private void loginWithPassword() {
        String account = accountEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        String imageCode = imageCodeEditText.getText().toString().trim();
        // The checks run in order, and the first one that fails sets the notice and stops the
        // login. For example, an account that is neither a mobile number nor an e-mail is refused
        // before the password is looked at.
        if (!String_U.isMobileNum(account) && !String_U.isEmail(account)) {
            setNoticeText("请输入正确的手机号或邮箱");
        } else if (TextUtils.isEmpty(password)) {
            setNoticeText("请输入密码");
        } else if (imageCodeLayout.isShown() && TextUtils.isEmpty(imageCode)) {
            setNoticeText("请输入图片验证码");
        } else {
            setNoticeGone();
            showLoading();
            // Type "1" logs in with a mobile number, "2" with an e-mail address.
            String type = String_U.isEmail(account) ? "2" : "1";
            loginServer_U.setLoginServerListener(this);
            // The image code is sent only while its row is shown; otherwise an empty string goes,
            // even if the field still holds old text.
            loginServer_U.loginToServer(type, account, password, imageCodeLayout.isShown() ? imageCode : "");
        }
    }

    private void loginWithCode() {
        String mobile = mobileEditText.getText().toString().trim();
        String code = codeEditText.getText().toString().trim();
        if (!String_U.isMobileNum(mobile)) {
            setNoticeText(mActivity.getString(R.string.type_phone_number));
        } else if (!String_U.IsCode(code)) {
            setNoticeText("请输入正确的验证码");
        } else {
            setNoticeGone();
            showLoading();
            loginServer_U.setLoginServerListener(this);
            loginServer_U.loginToServerCore(mobile, code);
        }
    }

    private void sendSmsCode() {
        String mobile = mobileEditText.getText().toString().trim();
        if (!NetWorkInfo_U.isNetworkAvailable(mActivity)) {
            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        } else if (!String_U.isMobileNum(mobile)) {
            setNoticeText(mActivity.getString(R.string.type_phone_number));
        } else {
            setNoticeGone();
            // The countdown starts before the request goes out, so the button is disabled at once.
            // A failed send ends the countdown through stopCountdown in success() or error().
            timer = TOTAL_TIME;
            setSendCodeEnabled(false);
            isSmsRequesting = true;
            GetSmsServer_U getSmsServer_U = GetSmsServer_U.getInstance(mActivity);
            getSmsServer_U.setgetSmsServerListener(this);
            getSmsServer_U.regToServer(mobile, false);
        }
    }

    /**
     * Asks for the image code of the account typed in; it arrives in success() as a
     * LoginCodeResponseVo.
     */
    private void getCaptcha() {
        String account = accountEditText.getText().toString().trim();
        // An empty account sends nothing, so tapping the image before typing leaves the old image.
        // Any account that is not an e-mail goes as type "1".
        if (!TextUtils.isEmpty(account)) {
            String type = String_U.isEmail(account) ? "2" : "1";
            loginServer_U.setLoginServerListener(this);
            loginServer_U.getCaptcha(type, account);
        }
    }

    private void loginWithTaobao() {
        otherLoginType = "taobao";
        final AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // Only the success callback shows the loading dialog and calls the server. A failure just
        // shows the message it was given.
        alibcLogin.showLogin(mActivity, new AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                Session session = alibcLogin.getSession();
                showLoading();
                loginServer_U.setLoginServerListener(NewLoginPopupWindow.this);
                // The session's openId and nick make up the server login. otherLoginType was set
                // above, so a bind screen started from success() gets it.
                loginServer_U.taoBaoLogin(session.openId, session.nick);
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast_U.showToast(mActivity, msg);
            }
        });
    }

    /**
     * false shows the seconds left and posts one tick; true restores the resend text. Each
     * disabled state posts exactly one next tick, and that keeps the countdown going until it
     * enables the button.
     */
    private void setSendCodeEnabled(boolean enabled) {
        sendCodeTextView.setEnabled(enabled);
        if (enabled) {
            sendCodeTextView.setText(R.string.retransmission_send_str);
        } else {
            sendCodeTextView.setText(String.format(mActivity.getString(R.string.retransmission_str), timer));
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    private void stopCountdown() {
        // Pending ticks are removed first, so none can disable the button again after it is
        // enabled. Because this also runs on dismissal, no tick touches the views of a closed
        // popup.
        handler.removeCallbacks(countdownRunnable);
        setSendCodeEnabled(true);
    }

    private void showImageCode() {
        imageCodeLayout.setVisibility(View.VISIBLE);
        // Reached once, when errorCount first hits MAX_ERROR_COUNT. It fetches the first image for
        // the account typed in, and later images come from taps on the image.
        getCaptcha();
    }

    /**
     * Answers of the login calls and of the SMS code request, told apart by their type.
     */
    @Override
    public void success(ResponseVo responseVo) {
        if (responseVo instanceof GetSmsResponseVo) {
            isSmsRequesting = false;
            // Any code but 100000 counts as a failed send. Its message is shown and the countdown
            // stops, so the user can ask again.
            if (responseVo.getCode() == 100000) {
                Toast_U.showToast(mActivity, R.string.get_sms_success_str);
            } else {
                Toast_U.showToast(mActivity, responseVo.getMessage());
                stopCountdown();
            }
        } else if (responseVo instanceof LoginCodeResponseVo) {
            LoginData data = ((LoginCodeResponseVo) responseVo).getData();
            if (responseVo.getCode() == 100000 && data != null && !TextUtils.isEmpty(data.getImg())) {
                // The image arrives as Base64 text. BitmapFactory returns null for bytes it cannot
                // decode, and that clears the image. Any other answer leaves the current image in
                // place.
                byte[] img = Base64.decode(data.getImg(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                imageCodeImageView.setImageBitmap(bitmap);
            }
        } else if (responseVo instanceof LoginResponseVo) {
            dismissLoading();
            // Failures are counted from zero again after a success, so the image code is asked for
            // only after three new refusals.
            errorCount = 0;
            loginFinished(true);
        } else if (responseVo instanceof OtherLoginResponseVo) {
            dismissLoading();
            LoginData data = ((OtherLoginResponseVo) responseVo).getData();
            // A null data object, or one that has a mobile number, finishes the login at once.
            if (data != null && TextUtils.isEmpty(data.getMobile())) {
                // A third-party account without a mobile number is bound to one first; the bind
                // screen answers with bind.account.success.action, or logs out when left.
                Intent intent = new Intent(mActivity, BindAccountActivity.class);
                intent.putExtra("userType", otherLoginType);
                // The bind screen gets the server's data object and the account type taken from
                // otherLoginType.
                intent.putExtra("data", data);
                mActivity.startActivity(intent);
            } else {
                loginFinished(true);
            }
        }
    }

    @Override
    public void error(VolleyError error, ResponseVo responseVo) {
        dismissLoading();
        // A null error together with a LoginResponseVo means the server answered with a refusal;
        // the request itself did not fail.
        if (error == null && responseVo instanceof LoginResponseVo) {
            // the server turned the login down; LoginServer_U has shown its message as a toast
            setNoticeText(responseVo.getMessage());
            // Trace: with errorCount at 2, a third refusal makes it 3, which shows the image row
            // and fetches an image. Later refusals only count. The short-circuit keeps refusals of
            // the SMS-code login from counting at all.
            if (isPasswordLogin && ++errorCount >= MAX_ERROR_COUNT && !imageCodeLayout.isShown()) {
                showImageCode();
            }
        } else if (isSmsRequesting) {
            isSmsRequesting = false;
            stopCountdown();
            Toast_U.showToast(mActivity, error instanceof NoConnectionError ? R.string.net_work_error_str : R.string.phone_no_obtain_send);
        } else if (responseVo != null && !TextUtils.isEmpty(responseVo.getMessage())) {
            Toast_U.showToast(mActivity, responseVo.getMessage());
        } else {
            Toast_U.showToast(mActivity, error instanceof NoConnectionError ? R.string.net_work_error_str : R.string.login_failed_str);
        }
    }

    /**
     * Closes the popup after a login, tells the app (unless another screen already did) and runs
     * the caller's order.
     */
    private void loginFinished(boolean notifyApp) {
        Toast_U.showToast(mActivity, "登录成功");
        dismissPopwindow();
        if (notifyApp) {
            mActivity.sendBroadcast(new Intent(ACTION_REFRESH_USERDATA));
        }
        // Runs after the dismissal, so the caller's order starts with the popup already closed.
        if (mSubOderListener != null) {
            mSubOderListener.subOrder();
        }
    }

    private void onPopupDismissed() {
        stopCountdown();
        // The receiver is dropped on each dismissal, so reopening the popup registers it again in
        // showLoginPopwindow.
        if (isReceiverRegistered) {
            mActivity.unregisterReceiver(loginReceiver);
            isReceiverRegistered = false;
        }
        if (mDismissListener != null) {
            mDismissListener.loginDismiss();
        }
    }

    @Override
    public void onDialogBackPressed() {
        dismissPopwindow();
    }

    @Override
    public void qqLoginError(String error) {
        // The loading dialog shown by qqShowDialog is taken down here or on cancel. Otherwise
        // success() or error() take it down after the server call.
        dismissLoading();
        Toast_U.showToast(mActivity, error);
    }

    @Override
    public void qqLoginCancel() {
        dismissLoading();
    }

    @Override
    public void qqShowDialog() {
        showLoading();
    }

    @Override
    public void qqLoginSuccess(String accessToken, String otherNickName, String otherGender, String otherImgUrl) {
        // No loading dialog is shown here; the one from qqShowDialog stays up until success() or
        // error() answer the server call.
        loginServer_U.setLoginServerListener(this);
        loginServer_U.loginToServerOthers(QQ_Login_U.mAppid, QQ_Login_U.mAppKey, otherLoginType, accessToken, otherNickName);
    }

    @Override
    public void weiboLoginError(String error) {
        dismissLoading();
        Toast_U.showToast(mActivity, error);
    }

    @Override
    public void weiboLoginCancel() {
        dismissLoading();
    }

    @Override
    public void weboShowDialog() {
        showLoading();
    }

    @Override
    public void weiboLoginSuccess(String accessToken, String otherNickName, String otherGender, String otherImgUrl) {
        loginServer_U.setLoginServerListener(this);
        // The same server call as the other third-party routes, but with an empty second argument.
        loginServer_U.loginToServerOthers(WeiboConstants.APP_KEY, "", otherLoginType, accessToken, otherNickName);
    }

    private void setNoticeText(String content) {
        errorNoticeTextView.setVisibility(View.VISIBLE);
        // An empty content still shows the notice, with whatever text it held before.
        if (!TextUtils.isEmpty(content)) {
            errorNoticeTextView.setText(FLAG + content);
        }
    }

    private void setNoticeGone() {
        // INVISIBLE rather than GONE, so the notice keeps its space and the form does not shift
        // when it appears.
        errorNoticeTextView.setVisibility(View.INVISIBLE);
    }

    private void showLoading() {
        // A host of any other type gets no loading dialog, and dismissLoading checks the same two
        // types.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showDialog();
        } else if (mActivity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) mActivity).showDialog();
        }
    }

    private void dismissLoading() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissDialog();
        } else if (mActivity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) mActivity).dismissDialog();
        }
    }
}
