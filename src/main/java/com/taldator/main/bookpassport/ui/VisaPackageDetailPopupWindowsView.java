/*
 * Dialog that slides in from the right edge and covers four fifths of the screen's width and
 * height, showing a layout the caller passes in. The constructor sets the content first and then
 * sizes the window, dimming what lies behind to 40%.
 */
package com.taldator.main.bookpassport.ui;

import android.app.Dialog;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;

public class VisaPackageDetailPopupWindowsView extends Dialog {


    private BaseActivity mActivity;
    public VisaPackageDetailPopupWindowsView(BaseActivity mBaseActivity, int layoutResID) {
        super(mBaseActivity, R.style.full_height_dialog);
        mActivity = mBaseActivity;
        setContentView(layoutResID);
        initWindow();
    }

    public void setmOnDialogBackPressedListener(OnDialogBackPressedListener onmOnDialogBackPressedListener) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public interface OnDialogBackPressedListener {
        void onDialogBackPressed();
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        // A null drawable removes the default dialog frame so only the layout draws;
        // setWindowBackground can set one later.
        dialogWindow.setBackgroundDrawable(null);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.windowAnimations=R.style.leftrightAnim;
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // The assignment replaces every existing window flag with dim-behind alone, and dimAmount
        // sets how dark it gets.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount=0.4f;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // A 1920 by 1080 screen gives a window 1536 high and 864 wide; integer division drops any
        // remainder.
        layoutParams.height = PhoneInfo_U.getScreenHeight(mActivity) * 4 / 5;
        layoutParams.width = PhoneInfo_U.getScreenWidth(mActivity) * 4 / 5;
        dialogWindow.setAttributes(layoutParams);
    }


    public void setWindowBackground(int resid) {
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(resid);
    }
}
