package com.taldator.popwin;

import com.taldator.views.PopupWindowsView;

/**
 * Called when the code check passes; receives the popup, which is still undismissed.
 */
public interface UserVerifyPopupWindow$OnCheckAuthCodeListener {
    void onCheckAuthCodeSuccess(PopupWindowsView popupWindow);
}
