/*
 * Shows a popup that verifies a phone number with an SMS code. The phone field is filled from the
 * user name stored by LoginServer_U and locked. The send button validates the number, starts a
 * 120-second countdown on the button and asks GetSmsServer_U for a code, whose reply arrives in
 * success or error. The submit button sends the number and the typed code as a CheckPinRequestVo
 * through GeneralResponseImpl, whose reply arrives in onResponse or onErrorResponse. Both requests
 * show the activity's progress dialog, which each of these four reply methods dismisses, and a
 * passed check goes to the OnCheckAuthCodeListener along with the popup.
 */
package com.taldator.popwin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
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
import com.taldator.net.utils.GetSmsServer_U.GetSmsServerListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.PopupWindowsView.OnDialogBackPressedListener;

public class UserVerifyPopupWindow implements View.OnClickListener, ResponseListener, GetSmsServer_U.GetSmsServerListener, PopupWindowsView.OnDialogBackPressedListener {
    Context context;
    LinearLayout authCodeLayout;
    private PopupWindowsView popupWindow;
    private Button sendCodeButton;
    private Button submitButton;
    private EditText phoneEditText;
    EditText authCodeEditText;
    private String countdownFormat;
    private String resendLabel;
    String tag = "UserVerifyPopupWindow";
    /**
     * Seconds left before the send button is enabled again. Each send resets it to 120,
     * countdownRunnable lowers it once per second, and updateSendButton shows it through
     * countdownFormat.
     */
    int countdownSeconds = 120;
    /**
     * Built with no arguments, so it posts the countdown ticks to the looper of the thread that
     * constructed this popup, which must be the UI thread because the ticks change the button.
     */
    private Handler handler = new Handler();
    /**
     * Holds a back-reference to this popup so the watcher can reach authCodeEditText,
     * authCodeLayout and tag.
     */
    private TextChangeLinstener textChangeListener = new TextChangeLinstener(this);
    private OnCheckAuthCodeListener mCheckAuthCodeListener;

    /**
     * Each tick subtracts one and redraws the button, going 119, 118 and so on down to 0 while it
     * stays disabled. The tick that reaches -1 enables it with the resend label and ends the
     * chain, because only the disabled branch of updateSendButton posts again. Counting the 120
     * shown at send time, the button stays locked for about 121 seconds.
     */
    private Runnable countdownRunnable = new Runnable() {
        public void run() {
            countdownSeconds--;
            boolean shouldEnableButton = countdownSeconds < 0;
            updateSendButton(shouldEnableButton);
        }
    };

    public UserVerifyPopupWindow(BaseActivity bActivity) {
        // The BaseActivity is kept as the context so later code can cast it back to show and
        // dismiss the progress dialog.
        context = bActivity;
        View v = View.inflate(bActivity, R.layout.layout_new_reg_step_one_sem, null);
        popupWindow = new PopupWindowsView(bActivity, v, LayoutParams.MATCH_PARENT, R.style.dialog_bottom_top);
        popupWindow.setmOnDialogBackPressedListener(this);
        initView(v);
    }

    public void show() {
        popupWindow.show();
    }

    private void initView(View v) {
        LoginServer_U loginServer = LoginServer_U.getInstance(context);

        Resources res = context.getResources();
        ((TextView) v.findViewById(R.id.toptitle)).setText("验证手机");
        TextView tv_left = (TextView) v.findViewById(R.id.topleftbutton);
        tv_left.setOnClickListener(this);
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setText("取消");
        tv_left.setTextColor(res.getColor(R.color.right_color));
        ImageButton backButton = (ImageButton) v.findViewById(R.id.topleftimg);
        backButton.setImageResource(R.drawable.back_icon);
        backButton.setOnClickListener(this);

        // Both strings are read once here; countdownFormat is later formatted with the remaining
        // seconds.
        countdownFormat = res.getString(R.string.countdown_format);
        resendLabel = res.getString(R.string.resend_label);


        //  验证码布局
        authCodeLayout = (LinearLayout) v.findViewById(R.id.login_code_layout);

        //  获取验证码按钮
        sendCodeButton = (Button) v.findViewById(R.id.register_verification_code_button);
        sendCodeButton.setOnClickListener(this);
        //  下一步
        submitButton = (Button) v.findViewById(R.id.register_next_step_button);
        submitButton.setText(res.getString(R.string.ok_label));
        submitButton.setOnClickListener(this);
        //  输入的手机号码
        phoneEditText = (EditText) v.findViewById(R.id.login_mobile_operator_code_edittext);
        String phoneString = loginServer.getUserName();

        phoneEditText.setText(phoneString);
        // The number is shown but locked, so codes are requested and checked for the stored user
        // name.
        phoneEditText.setEnabled(false);
        //  验证码输入框
        authCodeEditText = (EditText) v.findViewById(R.id.login_mobile_code_edittext);


        // With false, the watcher's enable and disable logic stays active; with true,
        // onTextChanged would only log.
        textChangeListener.isRadioOne = false;

        // The watcher is added after the setText above, so filling in the stored number does not
        // fire it, and the code field keeps its layout state until the phone text changes.
        phoneEditText.addTextChangedListener(textChangeListener);

        EditText_U e_U = EditText_U.newInstance();
        // Pairs the code field with its clear image button and also passes the submit button to
        // the helper.
        e_U.addEditText(authCodeEditText, (ImageButton) v.findViewById(R.id.smsLoginBtn_clear_img));
        e_U.setButtonOnEditTextChange(submitButton);
    }


    public void dismissPopwindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_verification_code_button:
                // A send starts only for a number accepted by String_U.isMobileNum while a network
                // is available. Resetting countdownSeconds before updateSendButton(false) makes
                // the button show the full 120 and schedules the first tick.
                if (String_U.isMobileNum(phoneEditText.getText().toString().trim())) {
                    if (NetWorkInfo_U.isNetworkAvailable(context)) {
                        countdownSeconds = 120;
                        updateSendButton(false);
                        requestSmsCode();

                    } else {
                        Toast_U.showToast(context, R.string.network_not_open);
                        // This break skips the log below, so the log is written for a started send
                        // or a rejected number but not when the network is off.
                        break;
                    }
                } else {
                    Toast_U.showToast(context, R.string.type_phone_number);
                }
                Log_U.Log_i(tag, "register_verification_code_button..........");
                break;
            case R.id.topleftbutton:
                dismissPopwindow();
                dismissPopwindow();
                break;
            case R.id.register_next_step_button:

                // The keyboard is hidden before any check, so it closes even when validation
                // fails.
                EditText_U.hiddenSoftKeyBoard(phoneEditText);

                if (NetWorkInfo_U.isNetworkAvailable(context)) {

                    // An invalid number and an empty code both lead to the same type_phone_number
                    // toast.
                    if (String_U.isMobileNum(phoneEditText.getText().toString().trim()) && !TextUtils.isEmpty(authCodeEditText.getText().toString().trim())) {
                        if (NetWorkInfo_U.isNetworkAvailable(context)) {
                            checkPin();
                        } else {
                            Toast_U.showToast(context, R.string.network_not_open);
                        }
                    } else {
                        Toast_U.showToast(context, R.string.type_phone_number);
                    }
                } else {
                    Toast_U.showToast(context, R.string.network_not_open);
                }
                break;
            default:
                break;
        }
    }

    private void checkPin() {

        ((BaseActivity) context).showDialog();
        // The request takes the shown number and the typed code, with type "3", the same type used
        // for the SMS request. It is final so the URL-update callback can rebuild the URL from the
        // same fields.
        final CheckPinRequestVo request = new CheckPinRequestVo();
        request.mobile = phoneEditText.getText().toString();
        request.pin = authCodeEditText.getText().toString();
        request.ip = PhoneInfo_U.getOnlyIdForIp(context);
        request.type = "3";

        String url = URL_U.assemURL(context, request, Constants.REG_CHECK_PIN_URL_STR);
        // With a null URL no network call is made; onErrorResponse(null, null) then only dismisses
        // the progress dialog shown above.
        if (url != null) {
            GeneralResponseImpl responseimpl = new GeneralResponseImpl(context, this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(context, request, Constants.REG_CHECK_PIN_URL_STR);
                }

            }, CheckPinResponseVo.class);
            responseimpl.startNet(url);
        } else {
            onErrorResponse(null, null);
        }
    }

    @Override
    public void onDialogBackPressed() {
        dismissPopwindow();
    }

    /*
     * 更新button状态
     */
    private void updateSendButton(boolean enable) {
        sendCodeButton.setEnabled(enable);
        // The enabled state shows the resend label in white and schedules nothing, which ends the
        // countdown. The disabled state shows the remaining seconds in gray and schedules the next
        // tick one second later.
        if (enable) {
            sendCodeButton.setText(resendLabel);
            sendCodeButton.setTextColor(Color.WHITE);
        } else {
            sendCodeButton.setText(String.format(countdownFormat, countdownSeconds));
            sendCodeButton.setTextColor(context.getResources().getColor(R.color.lightGraysList_color));
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    /*
     * 请求短信验证码
     */
    private void requestSmsCode() {
        String phone = phoneEditText.getText().toString();
        ((BaseActivity) context).showDialog();
        GetSmsServer_U getSmsServer = GetSmsServer_U.getInstance(context);
        // Registers this popup as the listener before each request, so replies reach success and
        // error here; "3" matches the type sent with the pin check.
        getSmsServer.setgetSmsServerListener(this);
        getSmsServer.regToServerNew(phone, "3");
    }

    @Override
    public void success(ResponseVo responseVo) {
        ((BaseActivity) context).dismissDialog();
        if (responseVo instanceof GetSmsResponseVo) {
            // A code of 100000 counts as sent and lets the countdown run; any other code shows the
            // server's message and stops the countdown.
            if (((GetSmsResponseVo) responseVo).getCode() == 100000) {
                Toast_U.showToast(context, R.string.set_password_message_send);
            } else {
                Toast_U.showToast(context, ((GetSmsResponseVo) responseVo).getMessage());
                // The pending tick is removed first. If it ran after the button was enabled, it
                // would lower a non-negative count and switch the button back to the disabled
                // countdown.
                handler.removeCallbacks(countdownRunnable);
                updateSendButton(true);
            }
        } else {

            Toast_U.showToast(context, R.string.phone_no_obtain_send);
            handler.removeCallbacks(countdownRunnable);
            updateSendButton(true);
        }
    }

    @Override
    public void error(VolleyError arg0, ResponseVo responseVo) {
        ((BaseActivity) context).dismissDialog();
        handler.removeCallbacks(countdownRunnable);
        updateSendButton(true);
        // NoConnectionError gets the network_not_open message, and any other failure gets
        // phone_no_obtain_send.
        Toast_U.showToast(context, (arg0 instanceof NoConnectionError) ? R.string.network_not_open : R.string.phone_no_obtain_send);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        ((BaseActivity) context).dismissDialog();
        if (responseVo instanceof CheckPinResponseVo) {
            // Uses the same 100000 success code as the SMS reply. The popup is not dismissed here;
            // the listener gets the PopupWindowsView and decides what to do with it.
            if (((CheckPinResponseVo) responseVo).getCode() == 100000) {
                mCheckAuthCodeListener.onCheckAuthCodeSuccess(popupWindow);
            } else {
                Toast_U.showToast(context, ((CheckPinResponseVo) responseVo).getMessage());
            }
        } else {
            Toast_U.showToast(context, R.string.network_data_error);
        }
    }

    @Override
    public void onErrorResponse(VolleyError arg0, ResponseVo responseVo) {
        ((BaseActivity) context).dismissDialog();
    }

    /**
     * Must be set before a pin check can succeed, because onResponse calls it directly.
     */
    public void setOnCheckAuthCodeListener(OnCheckAuthCodeListener listener) {
        mCheckAuthCodeListener = listener;
    }

    /**
     * Watches the phone field and keeps the code field usable only while a phone number is present.
     */
    public static class TextChangeLinstener implements TextWatcher {
        public boolean isRadioOne;
        final UserVerifyPopupWindow popupWindow;

        public TextChangeLinstener(UserVerifyPopupWindow userVerifyPopupWindow) {
            popupWindow = userVerifyPopupWindow;
            isRadioOne = false;
        }

        @Override
        public void afterTextChanged(Editable paramEditable) {

        }

        @Override
        public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Log_U.Log_i(popupWindow.tag, "onTextChanged---" + !isRadioOne);
            if (!isRadioOne) {
                // An empty phone clears and locks the code field and dims its layout background to
                // alpha 100 out of 255; any text enables the field again and restores full
                // opacity.
                if (TextUtils.isEmpty(charSequence)) {
                    popupWindow.authCodeEditText.setText("");
                    popupWindow.authCodeEditText.setClickable(false);
                    popupWindow.authCodeEditText.setEnabled(false);
                    popupWindow.authCodeLayout.getBackground().setAlpha(100);
                    Log_U.Log_i(popupWindow.tag, "oLog_U.Log_iChanged---" + "isEmpty");
                } else {
                    Log_U.Log_i(popupWindow.tag, "onTextChanged---" + "isEmpty");
                    popupWindow.authCodeEditText.setEnabled(true);
                    popupWindow.authCodeLayout.getBackground().setAlpha(255);

                }
            }
        }
    }

    /**
     * Called only when the pin-check reply is a CheckPinResponseVo with code 100000.
     */
    public interface OnCheckAuthCodeListener {
        void onCheckAuthCodeSuccess(PopupWindowsView popupWindow);
    }

}
