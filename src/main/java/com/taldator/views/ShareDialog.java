/*
 * A full-screen dialog that ignores outside touches. An int gravity code chooses between a
 * centered window and a bottom-anchored one with a slide animation. Share choices go to one public
 * listener with a callback per target, and each callback is given the dialog.
 */
package com.taldator.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.taldator.main.R;

/**
 * dialog
 */
public class ShareDialog extends Dialog {

    public OnDialogButtonClickListener mOnDialogButtonClickListener;

    public ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // Constructors without a gravity argument pass 1, which selects the centered layout.
        initDialog(context, 1);
    }

    public ShareDialog(Context context, int theme, int gravity) {
        super(context, theme);
        initDialog(context, gravity);
    }

    public ShareDialog(Context context) {
        super(context);
        initDialog(context, 1);
    }

    private void initDialog(Context context, int gravity) {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the value 1 centers the window. Any other code, such as 0 or Gravity.BOTTOM,
        // anchors it to the bottom and replaces the animation set above.
        if (gravity == 1) {// 居中
            params.gravity = Gravity.CENTER;
        } else {// 居下
            params.windowAnimations = R.style.anim_menu_bottombar;// 设置窗口的动画效果
            params.gravity = Gravity.BOTTOM;
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度占满全屏
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        mOnDialogButtonClickListener = onDialogButtonClickListener;
    }

    /**
     * 对话框按键点击事件接口--可添加多个接口对应不同点击事件，视具体情况而定
     */
    public interface OnDialogButtonClickListener {
        public void setOnWeiXinClickListener(ShareDialog dialog);

        public void setOnWeiBoClickListener(ShareDialog dialog);

        public void setOnFriendClickListener(ShareDialog dialog);
    }

}
