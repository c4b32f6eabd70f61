package com.taldator.popwin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.taldator.baselib.utils.Log_U;

/**
 * Watches the phone field and keeps the code field usable only while a phone number is present. It
 * reads package-level fields of the popup, so it must stay in the same package.
 */
public class UserVerifyPopupWindow$TextChangeLinstener implements TextWatcher {
    /**
     * When true, text changes are logged only and leave the code field untouched.
     */
    public boolean isRadioOne;
    final UserVerifyPopupWindow popupWindow;

    public UserVerifyPopupWindow$TextChangeLinstener(UserVerifyPopupWindow userVerifyPopupWindow) {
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
            // An empty phone clears and disables the code field and dims its background to alpha
            // 100 of 255. Any text enables the field and restores full opacity.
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
